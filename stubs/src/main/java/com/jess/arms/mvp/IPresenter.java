// Stand-in for MVPArms' IPresenter (me.jessyan:arms, not served by any registry here).
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
