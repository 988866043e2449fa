/*
 * Lets the user pick a follow-up date on a calendar and submit it. The change listener stores the
 * chosen year, month and day, plus today's date, in fields and shows them in the header. The
 * finish button reads those fields and rejects any date that is not strictly after today. It then
 * posts the consultant's and the patient's union ids with the date. On a successful response it
 * broadcasts a CloseVideoEntity carrying the date text over EventBus and closes.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.AppManager;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.event.CloseVideoEntity;
import com.selvovel.healthlittle.util.StringUtils;
import com.necer.calendar.Miui10Calendar;
import com.necer.entity.NDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

public class CalendarActivity extends AppCompatActivity {
    /**
     * Indexed by the calendar's weekday value minus one, so that value must be 1 to 7, with 1
     * meaning 周一.
     */
    private final String[] WEEKDAY_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    TextView yearText, monthText, weekText;
    Miui10Calendar calendarView;
    String selectedDate;
    private Button finishButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        AppManager.getAppManager().m(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        monthText = this.findViewById(R.id.tv_month);
        weekText = this.findViewById(R.id.tv_week);
        yearText = this.findViewById(R.id.tv_year);
        finishButton = this.findViewById(R.id.bt_finish);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selected date string set, the tap does nothing.
                if (StringUtils.isEmpty(selectedDate)) {
                    return;
                }
                // Compares year, then month, then day against today's date as captured at the last
                // selection. Choosing today fails the day test and tomorrow passes. Any day in an
                // earlier month of the same year fails the month test.
                if (year < currentYear) {
                    com.jess.arms.utils.ArmsUtils.makeText(CalendarActivity.this, "复诊时间不能小于当前时间");
                    return;
                }
                if (year == currentYear) {
                    if (month < currentMonth) {
                        com.jess.arms.utils.ArmsUtils.makeText(CalendarActivity.this, "复诊时间不能小于当前时间");
                        return;
                    }
                    if (month == currentMonth) {
                        if (day <= currentDay) {
                            com.jess.arms.utils.ArmsUtils.makeText(CalendarActivity.this, "复诊时间不能小于或等于当前时间");
                            return;
                        }
                    }
                }
                // The loading dialog is dismissed on every callback path: on failure, on a
                // non-success status, and on success.
                LoadingDialog.show(CalendarActivity.this);
                // The consultant's id comes from the cached user. The patient's id comes from the
                // static AppConfig.patientUnionid.
                UserEntity userEntity = UserCache.getInstance(HealApplication.getInstance()).getUser();
                OkHttpClient okHttpClient = new OkHttpClient();
                FormBody.Builder formBody = new FormBody.Builder()
                        .add("consultant_unionid", userEntity.unionid)
                        .add("patient_unionid", AppConfig.patientUnionid)
                        .add("time", selectedDate);
                FormBody build = formBody.build();
                // selectedDate is sent as year-month-day with no zero padding.
                Request builder = new Request.Builder().url(AppConfig.baseUrl + "healthapp/kongtian/wechat.php?s=/Inquisition/re_visiting").post(build).build();
                Call call = okHttpClient.newCall(builder);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-success status closes the response and keeps the screen open, so
                        // the user can tap finish again.
                        if (!response.isSuccessful()) {
                            response.close();
                            LoadingDialog.dismiss();
                            return;
                        }
                        // Listeners receive the 年月日 form of the date, with 2 as the first
                        // constructor argument. The body of a successful response is never read.
                        EventBus.getDefault().post(new CloseVideoEntity(2, selectedDateText));
                        LoadingDialog.dismiss();
                        finish();
                    }
                });
            }
        });
        List<String> list = Arrays.asList("2018-10-01", "2018-11-19", "2018-11-20", "2018-05-23", "2019-01-01", "2018-12-23");
        calendarView = (Miui10Calendar) findViewById(R.id.miui10Calendar);
        calendarView.aB("1901-01-01", "2099-12-30");
        com.necer.c.b_2 calendarPainter = (com.necer.c.b_2) calendarView.getCalendarPainter();
        calendarPainter.U(list);
        Map<String, String> holidays = new HashMap<>();
        holidays.put("2019-01-25", "测试");
        holidays.put("2019-01-23", "测试1");
        holidays.put("2019-01-24", "测试2");
        calendarPainter.q(holidays);

        Map<String, Integer> map = new HashMap<>();
        map.put("2019-01-25", Color.RED);
        map.put("2019-01-24", Color.parseColor("#000000"));
        calendarPainter.r(map);

        List<String> listWorkDay = new ArrayList<>();
        listWorkDay.add("2019-1-20");
        listWorkDay.add("2019-1-21");
        listWorkDay.add("2019-1-22");

        List<String> listRestDay = new ArrayList<>();
        listRestDay.add("2019-1-23");
        listRestDay.add("2019-1-24");
        listRestDay.add("2019-1-25");
        calendarView.setOnCalendarChangedListener(new com.necer.b.a_2() {
            @Override
            public void a(NDate nDate, boolean isClick) {
                // Today's date is captured again on every change. Calendar.MONTH is zero-based, so
                // 1 is added to make it count 1 to 12.
                Calendar calendar = Calendar.getInstance();
                currentYear = calendar.get(Calendar.YEAR);
                currentMonth = calendar.get(Calendar.MONTH) + 1;
                currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                year = nDate.aAX.getYear();
                month = nDate.aAX.EW();
                day = nDate.aAX.getDayOfMonth();
                yearText.setText(year + "年");
                monthText.setText(month + "月");
                weekText.setText(WEEKDAY_NAMES[nDate.aAX.EX() - 1]);
                // Both strings are built from unpadded numbers. For example, month 3 and day 7 end
                // in -3-7 and 3月7日.
                selectedDate = year + "-" + month + "-" + day;
                selectedDateText = year + "年" + month + "月" + day + "日";
            }

            @Override
            public void X(boolean isClick) {

            }
        });
        calendarView.setOnClickDisableDateListener(new com.necer.b.c() {
            @Override
            public void a(NDate nDate) {
                com.necer.a_2.d("nDate::" + nDate.aAX);
            }
        });
    }

    /**
     * Written only by the change listener and read by the finish button's checks. All are 0 until
     * the first selection, and the empty-date check guards against that case.
     */
    int currentYear, currentMonth, currentDay;
    int year;
    int month;
    int day;
    String selectedDateText;
}
