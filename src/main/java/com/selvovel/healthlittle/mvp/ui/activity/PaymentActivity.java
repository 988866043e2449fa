/*
 * Lets the user confirm or change a payment amount and pick one of two payment options, then moves
 * on to a QR code screen. initData reads the order data passed in the Intent, fills the amount
 * field and asks the presenter for the user's balance. The balance comes back through showBalance,
 * and onResume asks for it again. onClick treats the two option rows as exclusive toggles and
 * records the last one tapped in start. On submit it checks the amount against a minimum of 5 and
 * the cached balance, then forwards the Intent strings and the choice to ScaleqrCodeActivity.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.local.UserCache;
import com.selvovel.healthlittle.di.component.PaymentComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.PaymentContract;
import com.selvovel.healthlittle.mvp.model.entity.User;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.PaymentPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

public class PaymentActivity extends BaseActivity<PaymentPresenter> implements View.OnClickListener,PaymentContract.PaymentView{

    private AutoRelativeLayout finishLayout,option01Layout,balanceOptionLayout;
    private TextView submitView,balanceText;
    private ImageView zczfImage,djqImage;
    /**
     * Records which option row was tapped last: 0 for rl_show01 and 2 for rl_show02. It is set on
     * every tap, even one that switches the option off, and is sent on as the "start1" extra.
     */
    private int start = 0;
    private EditText moneyEditText;
    /**
     * Selection flags for the two rows, with option 1 selected at start. A tap on either row
     * clears the other row's flag, so at most one flag is true, though both can be false.
     */
    private boolean option01Selected = true;
    private boolean option02Selected = false;
    private int paymentType = 1;
    /**
     * Holds the balance from the last showBalance call; the submit check reads the cached
     * UserEntity instead.
     */
    private int experience_gold;
    private String lianbiaoMoney,selfName, heName, priceLName, name, allId;
    /**
     * Strings taken from the Intent and passed unchanged to the QR code screen on submit.
     */
    private String payAllIds, paySelfs,payNames,payPriceLists,payHes;
    private  int pages;
    private  int moneys;
    private  String price1;


    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with this activity as its view and injects mPresenter, which
        // initData and onResume call.
        PaymentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        moneyEditText = (EditText)findViewById(R.id.payment_ed_money);
        // The phone input type brings up a numeric keypad. Text that still fails to parse is
        // treated as 0 on submit and rejected.
        moneyEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        finishLayout = (AutoRelativeLayout)findViewById(R.id.rl_finish);
        balanceText = (TextView)findViewById(R.id.tv_balance);
        finishLayout.setOnClickListener(this);
        option01Layout = (AutoRelativeLayout)findViewById(R.id.rl_show01);
        option01Layout.setOnClickListener(this);
        balanceOptionLayout= (AutoRelativeLayout)findViewById(R.id.rl_show02);
        balanceOptionLayout.setOnClickListener(this);
        zczfImage = (ImageView)findViewById(R.id.im_zczf);
        djqImage = (ImageView)findViewById(R.id.im_djq);
        submitView = (TextView)findViewById(R.id.tv_submission);
        submitView.setOnClickListener(this);
        Intent intent = getIntent();
        UserCache userCache = UserCache.getInstance(HealApplication.getInstance());
        UserEntity user = userCache.getUser();
        String unitid = "";
        // The result arrives later through showBalance.
        mPresenter.loadUser(unitid, user.unionid);
        // This value prefills the amount field, and on submit it is parsed with Integer.parseInt
        // and compared with the balance.
        lianbiaoMoney = intent.getStringExtra("lianbiaomoney");
        moneys =  intent.getIntExtra("moneys",0);
        selfName = intent.getStringExtra("self");
        heName = intent.getStringExtra("he");
        priceLName = intent.getStringExtra("pricel");
        name = intent.getStringExtra("name");
        allId = intent.getStringExtra("allId");
        pages = intent.getIntExtra("pages",0);
        price1 = intent.getStringExtra("price1");
        paySelfs = intent.getStringExtra("selfs");
        payHes = intent.getStringExtra("hes");
        payPriceLists = intent.getStringExtra("pricels");
        payNames = intent.getStringExtra("names");
        payAllIds = intent.getStringExtra("allIds");
        moneyEditText.setText(lianbiaoMoney);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserCache userCache = UserCache.getInstance(HealApplication.getInstance());
        UserEntity user = userCache.getUser();
        String unitid = "";
        // Reloads the balance each time the screen comes to the front. On first launch this
        // follows the call in initData, so loadUser runs twice.
        mPresenter.loadUser(unitid, user.unionid);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_payment;
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_finish:
                finish();
                break;
            case  R.id.rl_show01:
                // Tapping rl_show01 always clears option 2 and flips option 1 between selected and
                // off.
                start = 0;
                djqImage.setImageResource(R.mipmap.off);
                option02Selected = false;
                if (option01Selected){
                    zczfImage.setImageResource(R.mipmap.off);
                    option01Selected = false;
                }else {
                    zczfImage.setImageResource(R.mipmap.xuan);
                    option01Selected = true;
                }
                break;
            case  R.id.rl_show02:
                // Tapping rl_show02 mirrors rl_show01: it clears option 1 and flips option 2.
                start = 2;
                zczfImage.setImageResource(R.mipmap.off);
                option01Selected = false;
                if (option02Selected){
                    djqImage.setImageResource(R.mipmap.off);
                    option02Selected = false;
                }else {
                    djqImage.setImageResource(R.mipmap.xuan);
                    option02Selected = true;
                }
                break;
            case R.id.tv_submission:
                UserCache userCache = UserCache.getInstance(HealApplication.getInstance());
                UserEntity user = userCache.getUser();
                // The trimmed text is parsed as an int, and empty or non-numeric text becomes 0.
                // For example, " 12 " gives 12 and passes, while "4" or "" fails the minimum of 5.
                String str = moneyEditText.getText().toString().trim();
                int money;
                try {
                    money = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    money = 0;
                }
                if (money < 5){
                    ArmsUtils.makeText(this,"修改价格不可低于5元");
                }else {
                    // Compares the cached experience_gold with the Intent amount, not with the
                    // edited one. With lianbiaomoney "30" and a balance of 20, submit is refused
                    // even if the user typed 10.
                    int  balanceMoney = Integer.parseInt(lianbiaoMoney);
                    if (user.experience_gold < balanceMoney){
                        ArmsUtils.makeText(this,"代金券余额不足");
                    }else {
                        Log.e("pricpefoksdf",""+money);
                        final Intent intent = new Intent(this,ScaleqrCodeActivity.class);
                        intent.putExtra("payselfs1",paySelfs);
                        intent.putExtra("payhes1",payHes);
                        intent.putExtra("payallids1",payAllIds);
                        intent.putExtra("paypricelists1",payPriceLists);
                        // Numbers go out as strings: start 2 becomes "2" and pages 0 becomes "0".
                        intent.putExtra("start1",start+"");
                        intent.putExtra("pricess1",money+"");
                        intent.putExtra("istype1",pages+"");
                        intent.putExtra("paynames1",payNames);
                        startActivity(intent);
                        // Closes the two earlier screens of the flow, so going back from the QR
                        // code screen skips them.
                        AppManager.getAppManager().killActivity(ScaleconfirmationActivity.class);
                        AppManager.getAppManager().killActivity(DGaugeActivity.class);
                        finish();
                    }
                }
                break;

        }

    }

    @Override
    public void showBalance(User user) {
        experience_gold = user.data.experience_gold;
        // A zero balance recolours the text and makes the balance row unclickable. The else branch
        // only updates the text.
        if (experience_gold == 0 ){
            balanceText.setText("余额：0元");
            balanceText.setTextColor(0xFFCECECE);
            balanceOptionLayout.setClickable(false);
        }else {
            balanceText.setText("余额："+experience_gold+"元");
        }
    }


}
