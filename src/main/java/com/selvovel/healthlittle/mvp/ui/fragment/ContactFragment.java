/*
 * Lists the current user's patients for a chosen calendar day and one of two tabs, and marks dates
 * on the calendar from month data. initData reads the cached user, asks the presenter for today's
 * patients under tab 1, and asks for the month data. Calendar clicks and tab taps share
 * selectedDate and type and fetch the list again. Each patient result builds a new adapter whose
 * item taps store the patient in AppConfig and open a chat.
 */
package com.selvovel.healthlittle.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.PatientAdapter;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.DaggerAwardComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.AwardContract;
import com.selvovel.healthlittle.mvp.model.entity.MonthEntity;
import com.selvovel.healthlittle.mvp.model.entity.PatientEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.AwardPresenter;
import com.selvovel.healthlittle.mvp.ui.activity.ChatActivity;
import com.selvovel.healthlittle.utils.StringUtils;
import com.necer.calendar.Miui10Calendar;
import com.necer.entity.NDate;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ContactFragment extends BaseFragment<AwardPresenter> implements View.OnClickListener,AwardContract.AwardView {
    private AutoRelativeLayout leftLayout;
    private AutoRelativeLayout rightLayout;
    private TextView leftTabText;
    private TextView rightTabText;
    private TextView leftTabIndicator;
    private TextView rightTabIndicator;
    private RecyclerView recyclerView;
    private Miui10Calendar calendar;
    private TextView titleText;
    /**
     * The device's current date at setup. The month is 1-based because Calendar.MONTH counts from
     * zero.
     */
    int currentYear, currentMonth, currentDay;
    private PatientAdapter patientAdapter;
    private UserEntity userEntity;
    /**
     * 1 for the left tab and 2 for the right tab. It is sent to the presenter as a string.
     */
    private int type=1;
    /**
     * Stays null until the first calendar callback, and tab taps only fetch again once it is set.
     */
    String selectedDate;
    private ImageView emptyImage;
    private String selectedMonthLabel;
    private View view;
    /**
     * Date parts from the most recent calendar callback.
     */
    int year,day,month;

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerAwardComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept so that initData can look up its children.
        view= inflater.inflate(R.layout.fragment_contact, container, false);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText=view.findViewById(R.id.tv_year_mr);
        leftLayout=view.findViewById(R.id.rl_left);
        rightLayout=view.findViewById(R.id.rl_rgiht);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        leftTabText=view.findViewById(R.id.tv_single);
        rightTabText=view.findViewById(R.id.tv_single02);
        leftTabIndicator=view.findViewById(R.id.tab);
        rightTabIndicator=view.findViewById(R.id.tab02);
        recyclerView=view.findViewById(R.id.rc_list);
        emptyImage=view.findViewById(R.id.isempty);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        calendar = view.findViewById(R.id.miui10Calendar);
        calendar.aB("1901-01-01", "2099-12-30");
        // Every request uses this cached user's unionid.
        userEntity = UserCache.getInstance(getActivity()).getUser();
        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentDay = cal.get(Calendar.DATE);
        calendar.setOnCalendarChangedListener(new com.necer.b.a_2() {
            @Override
            public void a(NDate nDate, boolean b) {
                Log.d("CalendarChanged_isClick", b + "");
                year=nDate.aAX.getYear();
                month=nDate.aAX.EW();
                day=nDate.aAX.getDayOfMonth();
                // Only the month is zero-padded, the day is not. Month 3 and day 7 give
                // "year-03-7" and the label "year年03月".
                if(month<10){
                    selectedDate=year+"-0"+month+"-"+day;
                    selectedMonthLabel=year+"年0"+month+"月";
                }else {
                    selectedDate=year+"-"+month+"-"+day;
                    selectedMonthLabel=year+"年"+month+"月";
                }
                titleText.setText(selectedMonthLabel);

                if(b){
                    if(!StringUtils.isEmpty(selectedDate)){
                        mPresenter.fetchPatient(userEntity.unionid,""+type,selectedDate);
                    }
                }
            }

            @Override
            public void X(boolean b) {
                Log.d("CalendarChanged_Sate", b + "");

            }
        });

        // Neither month nor day is padded here, so month 3 and day 7 give "year-3-7".
        String today=currentYear+"-"+currentMonth+"-"+currentDay;
        // Both requests are made at start-up, and their results arrive through onPatientsLoaded
        // and onMonthDataLoaded.
        mPresenter.fetchPatient(userEntity.unionid,""+type,today);
        mPresenter.fetchMonthData(userEntity.unionid);

    }
    @Override
    public void showLoading() {
        LoadingDialog.show(getActivity());


    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();

    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_left) {
            leftTabText.setTextColor(getResources().getColor(R.color.black));
            rightTabText.setTextColor(getResources().getColor(R.color.medblackgray));
            leftTabIndicator.setVisibility(View.VISIBLE);
            rightTabIndicator.setVisibility(View.GONE);
            // If no day has been picked yet, only the tab styling and type change, and the list is
            // not fetched again.
            type=1;
            if(!StringUtils.isEmpty(selectedDate)){
                mPresenter.fetchPatient(userEntity.unionid,""+type,selectedDate);
            }
        } else if (id == R.id.rl_rgiht) {
            leftTabText.setTextColor(getResources().getColor(R.color.medblackgray));
            rightTabText.setTextColor(getResources().getColor(R.color.black));
            leftTabIndicator.setVisibility(View.GONE);
            rightTabIndicator.setVisibility(View.VISIBLE);
            type=2;
            if(!StringUtils.isEmpty(selectedDate)){
                mPresenter.fetchPatient(userEntity.unionid,""+type,selectedDate);
            }
        }
    }

    @Override
    public void onPatientsLoaded(PatientEntity entity) {
        // There are three cases. A null entity only shows the empty image and keeps the old
        // adapter. Null data installs an empty adapter and shows the image. Any other data hides
        // the image and installs a new adapter.
        if (entity != null) {
            if (entity.data != null) {
                emptyImage.setVisibility(View.GONE);
                patientAdapter = new PatientAdapter(R.layout.item_patienmag, entity.data);
                recyclerView.setAdapter(patientAdapter);
                patientAdapter.a(new com.chad.library.a.a.a_2.a_3() {
                    @Override
                    public void a(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        // The patient at the tapped position is written to shared AppConfig
                        // fields, and the chat screen is started with those same values.
                        AppConfig.patientUnionid=entity.data.get(position).patient_unionid;
                        AppConfig.patientAvatar=entity.data.get(position).headimgurl;
                        AppConfig.patientNickname=entity.data.get(position).nickname;
                        ChatActivity.start(getActivity(),
                                AppConfig.patientUnionid,
                                AppConfig.patientNickname,
                                AppConfig.patientAvatar);
                    }
                });

            } else {
                patientAdapter = new PatientAdapter(R.layout.item_patienmag, null);
                recyclerView.setAdapter(patientAdapter);
                emptyImage.setVisibility(View.VISIBLE);
            }
        }else {
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMonthDataLoaded(MonthEntity entity) {
        // Only code 1 with non-null data is used; anything else leaves the calendar unchanged.
        if(entity!=null&&entity.code==1&&entity.data!=null){
            if(entity.data.size()!=0){
                List<String> selectDates=new ArrayList<>();
                for(int i=0;i<entity.data.size();i++){
                    List<String> months=entity.data.get(i).months;
                    if(months!=null&&months.size()!=0){
                        // Only entries with exactly three parts are joined with "-". Shorter or
                        // longer entries are skipped.
                        if(months.size()==3){
                            selectDates.add(months.get(0)+"-"+months.get(1)+"-"+months.get(2));
                        }
                    }
                }
                // The dates are passed to the calendar's painter and xt is called on the calendar
                // only when at least one date was built.
                if(selectDates.size()!=0){
                    com.necer.c.b_2 painter = (com.necer.c.b_2) calendar.getCalendarPainter();
                    painter.U(selectDates);
                    calendar.xt();
                }
            }



        }
    }


}
