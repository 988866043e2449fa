/*
 * Drives the login flow: it requests a verification code, logs in by phone and code, by phone with
 * token and orgUid, or by token alone, and fetches a user record and a user signature. Each method
 * runs the same Rx chain: the model call on the io scheduler, up to three delayed retries,
 * delivery on the main thread, binding to mRootView through RxLifecycleTransformers, and an
 * ErrorHandleSubscriber that hands failures to rxErrorHandler. Each method reports to its own view
 * callback, so the caller sets the order of calls, for example sending a code before loginByPhone.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.LoginContract;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;
import com.selvovel.healthlittle.mvp.model.entity.LoginEntity;
import com.selvovel.healthlittle.mvp.model.entity.User;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserSigEntity;
import com.selvovel.healthlittle.tuikit.common.util.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.LoginView> {

    /**
     * Every subscriber built here takes this at subscribe time, so it needs a value before any of
     * the request methods is called.
     */
    RxErrorHandler rxErrorHandler;

    com.jess.arms.integration.AppManager appManager;

    com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类

    Application mApplication;//整个应用程序的上下文,使用此上下文的生命周期等同于整个应用程序的生命周期


    public LoginPresenter(LoginContract.Model m, LoginContract.LoginView rootView) {
        super(m, rootView);
    }

    /**
     * Emits the model's CodeEntity to showCode; the raw subscriber's cast throws
     * ClassCastException if sendCode emits anything else.
     */
    public void sendLoginCode(String phone) {
        // Because of the retry, a failing send may be issued up to four times, 2 seconds apart,
        // before the error is reported.
        mModel.sendCode(phone).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object entity) {
                        CodeEntity codeEntity = (CodeEntity) entity;
                        handleCode(codeEntity);
                    }

                    public void handleCode(CodeEntity entity) {
                        if (entity != null) {
                            mRootView.showCode(entity);
                        }
                    }
                });
    }

    /**
     * Three login methods produce a LoginEntity but report it to different callbacks, so the view
     * can tell which path succeeded.
     */
    public void loginByPhone(String phone, String code) {
        mModel.loginByPhone(phone, code).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//主线程处理

                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
            @Override
            public void onNext(@NonNull Object entity) {
                LoginEntity loginEntity = (LoginEntity) entity;
                handleLogin(loginEntity);
            }

            public void handleLogin(@NonNull LoginEntity entity) {
                if (entity != null) {
                    mRootView.onLoginByPhone(entity);
                }
            }
        });
    }


    /**
     * orgUid travels to the model together with phone and token; the result is forwarded to
     * onLogin only when it is non-null.
     */
    public void login(String phone, String token, String orgUid) {
        mModel.login(phone, token, orgUid).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
            @Override
            public void onNext(@NonNull Object entity) {
                LoginEntity loginEntity = (LoginEntity) entity;
                handleLogin(loginEntity);
            }

            public void handleLogin(@NonNull LoginEntity entity) {
                if (entity != null) {
                    mRootView.onLogin(entity);
                }
            }
        });
    }


    /**
     * Needs only a token, so no phone or code is required; a failure that outlasts the retries is
     * left to rxErrorHandler, and no view callback runs.
     */
    public void loginByToken(String token) {
        mModel.loginByToken(token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
            @Override
            public void onNext(@NonNull Object entity) {
                LoginEntity loginEntity = (LoginEntity) entity;
                handleLogin(loginEntity);
            }

            public void handleLogin(@NonNull LoginEntity entity) {
                if (entity != null) {
                    mRootView.onLoginByToken(entity);
                }
            }
        });
    }


    /**
     * Performs the same lookup as MainPresenter.getUser and delivers the User to showUser.
     */
    public void getUser(String phone, String token) {
        mModel.getUser(phone, token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
            @Override
            public void onNext(@NonNull Object entity) {
                User user = (User) entity;
                handleUser(user);
            }

            public void handleUser(@NonNull User user) {
                if (user != null) {
                    mRootView.showUser(user);
                }
            }
        });
    }

    /**
     * userEntity is not sent to the model; the subscriber captures it and returns it with the
     * signature, so showUserSig receives both the fetched UserSigEntity and the object the caller
     * passed in.
     */
    public void getUserSig(String token, String orgUid, UserEntity userEntity) {
        mModel.getUserSig(token,orgUid).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
            @Override
            public void onNext(@NonNull Object entity) {
                UserSigEntity userSigEntity = (UserSigEntity) entity;
                handleUserSig(userSigEntity);
            }

            // Unlike the other handlers here, this one has no null check, so whatever entity
            // arrives goes to the view.
            public void handleUserSig(@NonNull UserSigEntity entity) {
                mRootView.showUserSig(entity,userEntity);
            }
        });
    }



    /**
     * Runs the base cleanup first, then clears the four references so the destroyed presenter
     * keeps none of them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
