/*
 * Shows a creation time, a money value and begin and end times, all taken from Intent extras. The
 * extras come in two sets, one suffixed _d and one suffixed _p. initData shows the _d set when
 * create_time_d is non-empty and the _p set otherwise, and it converts the begin and end values
 * with formatTimestamp before display.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.di.component.JiluComponent;
import com.selvovel.healthlittle.util.StringUtils;
import com.selvovel.healthlittle.mvp.contract.JiluContract;
import com.selvovel.healthlittle.mvp.presenter.JiluPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JiluActivity extends BaseActivity<JiluPresenter> implements JiluContract.JiluView {

    private AutoRelativeLayout finishLayout;
    private TextView timeText;
    private TextView moneyText;
    private TextView startTimeText;
    private TextView endTimeText;
    /**
     * Raw begin and end extras. The formatted fields below stay null when the matching raw value
     * is empty, and that null is what the start and end TextViews then receive.
     */
    private String dailyBeginTime;
    private String dailyEndTime;
    private String periodBeginTime;
    private String periodEndTime;
    private String formattedDailyEndTime;
    private String formattedDailyBeginTime;
    private String formattedPeriodBeginTime;
    private String formattedPeriodEndTime;
    // 依赖注入
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        JiluComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    // 布局资源
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_jilu;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置状态栏字体颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        timeText = (TextView) findViewById(R.id.jilu_time);
        moneyText =(TextView) findViewById(R.id.jilu_money);
        startTimeText = (TextView) findViewById(R.id.jilu_start_time);
        endTimeText =(TextView) findViewById(R.id.jilu_Over_time);
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        String creatTime_d = intent.getStringExtra("create_time_d");
        String money_d = intent.getStringExtra("money_d");
        dailyBeginTime = intent.getStringExtra("begin_time_d");
        dailyEndTime = intent.getStringExtra("end_time_d");
        String creatTime_p = intent.getStringExtra("create_time_p");
        String money_p = intent.getStringExtra("money_p");
        periodBeginTime = intent.getStringExtra("begin_time_p");
        periodEndTime = intent.getStringExtra("end_time_p");

        // Only create_time_d decides which set is shown, so the _p values are used whenever it is
        // empty, even if they are empty too.
        if (!StringUtils.isEmpty(creatTime_d)) {

            timeText.setText(creatTime_d);
            moneyText.setText(money_d);

            if(!StringUtils.isEmpty(dailyBeginTime)){
                formattedDailyBeginTime = formatTimestamp(dailyBeginTime);
            }
            if(!StringUtils.isEmpty(dailyEndTime)){
                formattedDailyEndTime = formatTimestamp(dailyEndTime);

            }
            startTimeText.setText(formattedDailyBeginTime);
            endTimeText.setText(formattedDailyEndTime);
        } else {
            timeText.setText(creatTime_p);
            moneyText.setText(money_p);
            if(!StringUtils.isEmpty(periodBeginTime)){
                formattedPeriodBeginTime =  formatTimestamp(periodBeginTime);
            }
            if(!StringUtils.isEmpty(periodEndTime)){
                formattedPeriodEndTime = formatTimestamp(periodEndTime);
            }


            startTimeText.setText(formattedPeriodBeginTime);
            endTimeText.setText(formattedPeriodEndTime);


        }
    }

    /**
     * Reads timestampStr as whole seconds since the epoch, multiplies by 1000 to get the
     * millisecond value for Date, and formats it as yyyy-MM-dd HH:mm:ss in the default time zone
     * and locale. For example, "90" becomes 90000 ms, which is 90 seconds past the epoch. The cast
     * to long before multiplying keeps the product from overflowing int, since 2000000000 times
     * 1000 is far outside the int range. Long.valueOf and Integer.parseInt throw
     * NumberFormatException for non-numeric text, parseInt also does so above 2147483647, and
     * nothing here or in initData catches it.
     */
    public static String formatTimestamp(String timestampStr) {
        // 定义目标日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 将字符串转换为长整型时间戳
        long timestamp =  Long.valueOf(timestampStr);
        int timestamp2 = Integer.parseInt(timestampStr);
        // 将时间戳转换为 Date 对象
        Date date = new Date((long) timestamp2 * 1000);
        // 格式化日期
        String formattedDate = sdf.format(date);

        return formattedDate;
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }
}
