/*
 * Shows a catalog of measures grouped into categories that the injected presenter loads, and lets
 * the user pick measures and go on to a confirmation screen. initData binds the views, wires the
 * listeners and creates the adapter with an empty list, then asks the presenter for data. The
 * presenter answers through showScales, which stores the categories in scaleList and shows
 * category 0. Tab taps switch the category by fixed index, and typing in the search box searches
 * every category by name. Other code reports the current pick through the static updateNextStep,
 * whose button text then decides whether next step opens ScaleconfirmationActivity.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.MeasureAdapter;
import com.selvovel.healthlittle.di.component.ScaleActivityComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.utils.KeyboardUtils;
import com.selvovel.healthlittle.utils.StringUtils;
import com.selvovel.healthlittle.mvp.contract.DGaugeContract;
import com.selvovel.healthlittle.mvp.model.entity.Defaultscale;
import com.selvovel.healthlittle.mvp.presenter.DGaugePresenter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 量表页面
 */

public class DGaugeActivity extends BaseActivity<DGaugePresenter> implements
         View.OnClickListener, DGaugeContract.DGaugeView {

    /**
     * Tapping it ends the activity through finish() in onClick; it carries no other state.
     */
    private AutoRelativeLayout finishLayout;//返回

    /**
     * Vertical list whose rows come from the adapter below; its content is replaced wholesale on
     * every tab tap, search change or data load.
     */
    private RecyclerView scaleRecycler;//量表列表
    /**
     * Gets three things on each setData call: the rows to show, the whole scaleList, and the
     * category index the rows came from, which is -1 for search results.
     */
    private MeasureAdapter adapter;

    //Tab
    private TextView commonTab;//常用
    /**
     * In onClick the tabs map to scaleList indexes in this order: common 0, adult 1, child 2,
     * elderly 3, psychiatry 4, personality 5, cognition 6, social 7, family 8, stress 9,
     * occupation 10, other 11, so cognition comes before social even though the fields are
     * declared the other way round.
     */
    private TextView adultTab;//成人心理
    private TextView childTab;//少儿心理
    private TextView elderlyTab;//老年心理
    private TextView psychiatryTab;//精神科
    private TextView personalityTab;//个性人格
    private TextView socialTab;//社会功能
    private TextView cognitionTab;//智力认知
    private TextView familyTab;//人际家庭
    private TextView stressTab;//应激应对
    private TextView occupationTab;//职业能力
    private TextView otherTab;//其他
    /**
     * Set to the chosen category's name on each tab tap; nothing else in this class writes it.
     */
    private TextView titleText;//标题
    /**
     * Only the list the adapter is first built with, so the adapter has something to draw before
     * data arrives; nothing in this class adds to it afterwards.
     */
    private List<Defaultscale.MeasureBean> measureList = new ArrayList<>();
    /**
     * All loaded categories, in the order the presenter gave them; tab indexes 0 to 11 read
     * straight from it. It starts empty, so the size guards in onClick and filterScales hold
     * before showScales runs, and showScales swaps in the presenter's list rather than adding to
     * this one.
     */
    private List<Defaultscale> scaleList = new ArrayList<>();
    /**
     * Static so the static updateNextStep can reach it without an instance. It holds the
     * measureNum passed there, not the price, and onClick forwards its text as the "price" extra.
     */
    public static TextView priceText;

    /**
     * Enter and every text change both run filterScales with the trimmed text.
     */
    private EditText searchEdit;//搜索

    /**
     * Hidden while a non-empty search key is active and shown again when the key is cleared.
     */
    private AutoLinearLayout hideLayout;

    /**
     * Static for the same reason as priceText. Its text doubles as the enabled flag: onClick
     * proceeds only when the text differs from the plain label that updateNextStep sets for zero
     * or fewer measures.
     */
    public static TextView nextStepButton;
    /**
     * Flag toggled between 0 and 1 by the cakanLayout tap and sent to the confirmation screen as
     * the "page" extra; it starts at 0 with the image set to its off state by the layout.
     */
    public int page = 0;

    /**
     * Its picture switches between the xuan and off mipmaps in step with page.
     */
    private ImageView presentationImage;
    /**
     * Tap target that toggles page and the presentationImage picture.
     */
    private AutoLinearLayout cakanLayout;

    /**
     * Taken from the first category's page field when showScales gets a non-empty list.
     */
    private int pageNum;

    /**
     * Index into scaleList of the category last picked by tab. filterScales uses it to restore
     * that category's rows when the search key is cleared. It starts at 0, which matches the
     * category showScales displays first.
     */
    private int mIndex = 0;

    /**
     * Builds the Dagger component with the app component and this view and injects this activity;
     * mPresenter, used at the end of initData, is assigned by this injection.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ScaleActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Returns the layout the base activity sets as content before calling initData, so every
     * findViewById in initData resolves against activity_dgauge.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dgauge;
    }

    /**
     * Runs once at creation. The order matters: views are looked up first, then listeners and the
     * adapter are attached to them, and only then is the presenter asked for data, so showScales
     * always finds a non-null adapter.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Makes the status bar icons dark so they stay readable on a light page.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Each lookup below must name an id in activity_dgauge; a missing id returns null and the
        // setOnClickListener that follows would throw.
        finishLayout = findViewById(R.id.rl_finish);
        scaleRecycler = findViewById(R.id.scale_Recy);
        commonTab = findViewById(R.id.tv_changyong);
        adultTab = findViewById(R.id.tv_crxl);
        childTab = findViewById(R.id.tv_srxl);
        elderlyTab = findViewById(R.id.tv_lnxl);
        psychiatryTab = findViewById(R.id.tv_jsk);
        personalityTab = findViewById(R.id.tv_gxrg);
        cognitionTab = findViewById(R.id.tv_zlrz);
        socialTab = findViewById(R.id.tv_shgn);
        familyTab = findViewById(R.id.tv_rjjt);
        stressTab = findViewById(R.id.tv_yjyd);
        occupationTab = findViewById(R.id.tv_zynl);
        otherTab = findViewById(R.id.tv_qita);
        titleText = findViewById(R.id.tv_nameq);
        priceText = findViewById(R.id.lianbiao_money);
        presentationImage = findViewById(R.id.im_presentation_dg);
        cakanLayout = findViewById(R.id.tv_cakanbg);
        searchEdit = findViewById(R.id.et_search);
        hideLayout = findViewById(R.id.ll_hide);
        nextStepButton = findViewById(R.id.tv_next_step);

        // All click targets share this activity as listener and are told apart by view id in
        // onClick.
        finishLayout.setOnClickListener(this);
        commonTab.setOnClickListener(this);
        adultTab.setOnClickListener(this);
        childTab.setOnClickListener(this);
        elderlyTab.setOnClickListener(this);
        psychiatryTab.setOnClickListener(this);
        personalityTab.setOnClickListener(this);
        cognitionTab.setOnClickListener(this);
        socialTab.setOnClickListener(this);
        familyTab.setOnClickListener(this);
        stressTab.setOnClickListener(this);
        occupationTab.setOnClickListener(this);
        otherTab.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        presentationImage.setOnClickListener(this);
        cakanLayout.setOnClickListener(this);

        // Vertical, not reversed, so rows appear in the same order as the list given to setData.
        scaleRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Starts with the empty measureList; real rows arrive later through setData from
        // showScales, a tab tap or a search.
        adapter = new MeasureAdapter(measureList,DGaugeActivity.this);
        scaleRecycler.setAdapter(adapter);

        // Runs the search on the Enter key. Checking ACTION_DOWN keeps one press from filtering
        // twice, since a key press also sends ACTION_UP.
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Hides the soft keyboard first so the results are not covered.
                    KeyboardUtils.hideKeyboard(searchEdit);
                    String searchKey = searchEdit.getText().toString().trim();
                    filterScales(searchKey);
                    // Returning true consumes Enter, so the edit box does not also act on it;
                    // other keys return false and are handled normally.
                    return true;
                }
                return false;
            }
        });
        // Searches live as the user types, so the Enter handler above only repeats the same filter
        // with the same text.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box turns search off: null makes filterScales show the remembered
                // category again.
                if(s==null || s.length() == 0){
                    KeyboardUtils.hideKeyboard(searchEdit);
                    filterScales(null);
                }else{
                    // Reads the edit box again rather than using s and trims it, so leading and
                    // trailing spaces do not affect the substring match.
                    String searchKey = searchEdit.getText().toString().trim();
                    filterScales(searchKey);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts the load; results come back through showScales, which the contract defines as the
        // presenter's callback.
        mPresenter.requestScales();
    }

    /**
     * Chooses between search mode and category mode by whether filterKey is empty. In search mode
     * it collects, across all categories, every measure whose name contains the key. Example:
     * category 0 holds "Anxiety A" and "Mood B" and category 1 holds "Anxiety C"; key "Anxiety"
     * gives ["Anxiety A", "Anxiety C"], in category order then row order. A measure listed in two
     * categories appears twice. With an empty key it restores the rows of category mIndex.
     */
    public void filterScales(String filterKey){
        // A fresh list each call, so results from an earlier key never carry over.
        List<Defaultscale.MeasureBean> listData = new ArrayList<>();
        if(!StringUtils.isEmpty(filterKey)){
            // Hidden while searching and shown again in the else branch below.
            hideLayout.setVisibility(View.GONE);
            // With no categories loaded, the adapter still gets the empty listData, so the list
            // shows nothing rather than stale rows.
            if(scaleList!=null && scaleList.size()!=0){
                for(int i=0;i<scaleList.size();i++){
                    List<Defaultscale.MeasureBean> tempList = scaleList.get(i).measure;
                    // Categories with a null or empty measure list are skipped, so they add
                    // nothing.
                    if(tempList!=null && tempList.size()!=0){
                        for(int j=0;j<tempList.size();j++){
                            // String.contains is a case-sensitive substring test: "anx" does not
                            // match "Anxiety A".
                            if(tempList.get(j).measure_name.contains(filterKey)){
                                listData.add(tempList.get(j));
                            }
                        }
                    }
                }
                // -1 tells the adapter the rows come from several categories and not from one
                // index.
                adapter.setData(listData,scaleList,-1);
            }else{
                adapter.setData(listData,scaleList,-1);
            }

        }else{
            hideLayout.setVisibility(View.VISIBLE);
            // Guards against mIndex being past the end, for example when the key is cleared before
            // any data has loaded; in that case the adapter keeps whatever it last showed.
            if(mIndex < scaleList.size()){
                List<Defaultscale.MeasureBean> tempBeanList = scaleList.get(mIndex).measure;
                // Passes mIndex so the adapter treats the rows as that category again, as a tab
                // tap would.
                adapter.setData(tempBeanList,scaleList,mIndex);
            }
        }
    }

    /**
     * Static entry point for other code to report how many measures are picked and their total
     * price. Example: updateNextStep(2, 30) sets priceText to "2" and the button to blue with
     * "下一步(30)". updateNextStep(0, 30) sets priceText to "0" and the button to grey with the plain
     * "下一步", which onClick then treats as disabled. It touches the static views directly, so it
     * may only be called after initData has assigned them.
     */
    public static void updateNextStep(int measureNum,int price){
        priceText.setText(measureNum+"");
        // Zero or fewer counts as nothing picked, so a negative count also disables the button.
        if(measureNum<=0){
            //不可下一步
            nextStepButton.setBackgroundColor(0xFF999999);
            nextStepButton.setText("下一步");
        }else{
            //可下一步
            nextStepButton.setBackgroundColor(0xFF2683FE);
            // The price is shown only on the enabled label; the disabled label never contains it,
            // so onClick can tell the states apart by text alone.
            nextStepButton.setText("下一步("+price+")");
        }
    }

    @Override
    public void showLoading() {
        // Shown while the presenter works and closed through hideLoading; both go through
        // LoadingDialog's static calls.
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before it reaches the snackbar, matching the @NonNull contract.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Dispatches on view id. The twelve tab cases all follow the same steps: skip if scaleList is
     * too short for that index, remember the index in mIndex so a cleared search returns to it,
     * set the title, recolor the tabs, and show that category's rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_changyong:
                // A size of at least 1 is needed for index 0; each later case raises the bound by
                // one, so tab index n needs a size of at least n + 1.
                if(scaleList.size() <= 0) break;
                mIndex = 0;
                titleText.setText("常用量表");
                // The highlight is applied before the rows change; the two steps do not depend on
                // each other.
                selectCommonTab();
                // Reads scaleList directly. The size check above ignores the tap until element 0
                // has loaded.
                List<Defaultscale.MeasureBean> measureBean = scaleList.get(0).measure;
                adapter.setData(measureBean,scaleList,0);
                break;
            case R.id.tv_crxl:
                // Needs at least two categories, since this tab reads index 1.
                if(scaleList.size() <= 1) break;
                mIndex = 1;
                titleText.setText("成人心理");//成人
                selectAdultTab();
                // If the category's measure list is null, null is passed on, and what the adapter
                // does with it is up to the adapter.
                List<Defaultscale.MeasureBean> measureBean1 = scaleList.get(1).measure;
                adapter.setData(measureBean1,scaleList,1);
                break;
            case R.id.tv_srxl:
                // Index 2 needs at least three categories.
                if(scaleList.size() <= 2) break;
                mIndex = 2;
                titleText.setText("少儿心理");//儿童
                selectChildTab();
                List<Defaultscale.MeasureBean> measureBean2 = scaleList.get(2).measure;
                adapter.setData(measureBean2,scaleList,2);
                break;
            case R.id.tv_lnxl:
                // Index 3 needs at least four categories.
                if(scaleList.size() <= 3) break;
                mIndex = 3;
                titleText.setText("老年心理");//老年
                selectElderlyTab();
                List<Defaultscale.MeasureBean> measureBean3 = scaleList.get(3).measure;
                adapter.setData(measureBean3,scaleList,3);
                break;
            case R.id.tv_jsk:
                // Index 4 needs at least five categories.
                if(scaleList.size() <= 4) break;
                mIndex = 4;
                titleText.setText("精神科");
                selectPsychiatryTab();
                List<Defaultscale.MeasureBean> measureBean4 = scaleList.get(4).measure;
                adapter.setData(measureBean4,scaleList,4);
                break;
            case R.id.tv_gxrg:
                // Index 5 needs at least six categories.
                if(scaleList.size() <= 5) break;
                mIndex = 5;
                titleText.setText("个性人格");
                selectPersonalityTab();
                List<Defaultscale.MeasureBean> measureBean5 = scaleList.get(5).measure;
                adapter.setData(measureBean5,scaleList,5);
                break;
            case R.id.tv_zlrz:
                // This tab is bound to tv_zlrz and reads index 6, one before the social tab.
                if(scaleList.size() <= 6) break;
                mIndex = 6;
                titleText.setText("智力认知");//智力
                selectCognitionTab();
                List<Defaultscale.MeasureBean> measureBean6 = scaleList.get(6).measure;
                adapter.setData(measureBean6,scaleList,6);
                break;
            case R.id.tv_shgn:
                // This tab is bound to tv_shgn and reads index 7.
                if(scaleList.size() <= 7) break;
                mIndex = 7;
                titleText.setText("社会功能");//社会
                selectSocialTab();
                List<Defaultscale.MeasureBean> measureBean7 = scaleList.get(7).measure;
                adapter.setData(measureBean7,scaleList,7);
                break;
            case R.id.tv_rjjt:
                // Index 8 needs at least nine categories.
                if(scaleList.size() <= 8) break;
                mIndex = 8;
                titleText.setText("人际家庭");//人际
                selectFamilyTab();
                List<Defaultscale.MeasureBean> measureBean8 = scaleList.get(8).measure;
                adapter.setData(measureBean8,scaleList,8);
                break;
            case R.id.tv_yjyd:
                // Index 9 needs at least ten categories.
                if(scaleList.size() <= 9) break;
                mIndex = 9;
                titleText.setText("应激应对");//应激
                selectStressTab();
                List<Defaultscale.MeasureBean> measureBean9 = scaleList.get(9).measure;
                adapter.setData(measureBean9,scaleList,9);
                break;
            case R.id.tv_zynl:
                // Index 10 needs at least eleven categories.
                if(scaleList.size() <= 10) break;
                mIndex = 10;
                titleText.setText("职业能力");//职业
                selectOccupationTab();
                List<Defaultscale.MeasureBean> measureBean10 = scaleList.get(10).measure;
                adapter.setData(measureBean10,scaleList,10);
                break;
            case R.id.tv_qita:
                // Last tab; it needs all twelve categories to be loaded.
                if(scaleList.size() <= 11) break;
                mIndex = 11;
                titleText.setText("其他");//其他
                selectOtherTab();
                List<Defaultscale.MeasureBean> measureBean11 = scaleList.get(11).measure;
                adapter.setData(measureBean11,scaleList,11);
                break;
            // Goes on only when updateNextStep has last set the enabled label; while the plain
            // label is shown, the tap does nothing.
            case R.id.tv_next_step:
                String stepButton = nextStepButton.getText().toString();
                String priceStr = priceText.getText().toString();
                // Exact string comparison: the plain label means disabled, and any other text,
                // such as "下一步(30)", means enabled.
                if(!stepButton.equals("下一步")){
                    Intent intent = new Intent(this,ScaleconfirmationActivity.class);
                    // Sends priceText's text, which is the measureNum last passed to
                    // updateNextStep, as a String and not as a number.
                    intent.putExtra("price",priceStr);
                    // Sends the current 0 or 1 value of page as an int extra.
                    intent.putExtra("page",page);
                    startActivity(intent);
                }
                break;
            case R.id.tv_cakanbg:
                // Flips page between 0 and 1 and changes the picture to match, so the two always
                // agree after a tap.
                if(page==0){
                    presentationImage.setImageResource(R.mipmap.xuan);
                    page = 1;
                }else{
                    presentationImage.setImageResource(R.mipmap.off);
                    page = 0;
                }

                break;
        }
    }

    /**
     * 常用面板
     */
    private void selectCommonTab(){
        // Each select method below sets all twelve tabs: the picked one gets the blue background
        // and white text, every other one the white background and lianbiao_hide text. Adding a
        // tab means adding it to every one of these methods, or it keeps its old look.
        commonTab.setBackgroundResource(R.drawable.liangbiao_blue);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        // Text colors come from resources so they match the background set just above.
        commonTab.setTextColor(getResources().getColor(R.color.white));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 成人心理
     */
    private void selectAdultTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only adultTab differs from the rest here, which puts index 1 in the picked style.
        adultTab.setBackgroundResource(R.drawable.liangbiao_blue);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.white));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 儿童面板
     */
    private void selectChildTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only childTab gets the picked style, for index 2.
        childTab.setBackgroundResource(R.drawable.liangbiao_blue);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.white));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 老人切换
     */
    private void selectElderlyTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only elderlyTab gets the picked style, for index 3.
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_blue);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.white));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 精神科切换
     */
    private void selectPsychiatryTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only psychiatryTab gets the picked style, for index 4.
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_blue);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.white));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 个性人格切换
     */
    private void selectPersonalityTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only personalityTab gets the picked style, for index 5.
        personalityTab.setBackgroundResource(R.drawable.liangbiao_blue);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.white));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 智力认知切换
     */
    private void selectCognitionTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only cognitionTab gets the picked style, for index 6.
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_blue);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.white));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 社会功能切换
     */
    private void selectSocialTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only socialTab gets the picked style, for index 7.
        socialTab.setBackgroundResource(R.drawable.liangbiao_blue);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.white));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 人际家庭切换
     */
    private void selectFamilyTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only familyTab gets the picked style, for index 8.
        familyTab.setBackgroundResource(R.drawable.liangbiao_blue);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.white));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 应激切换
     */
    private void selectStressTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only stressTab gets the picked style, for index 9.
        stressTab.setBackgroundResource(R.drawable.liangbiao_blue);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.white));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 职业能力切换
     */
    private void selectOccupationTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only occupationTab gets the picked style, for index 10.
        occupationTab.setBackgroundResource(R.drawable.liangbiao_blue);
        otherTab.setBackgroundResource(R.drawable.liangbiao_white);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.white));
        otherTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
    }

    /**
     * 其他切换
     */
    private void selectOtherTab(){
        commonTab.setBackgroundResource(R.drawable.liangbiao_white);
        adultTab.setBackgroundResource(R.drawable.liangbiao_white);
        childTab.setBackgroundResource(R.drawable.liangbiao_white);
        elderlyTab.setBackgroundResource(R.drawable.liangbiao_white);
        psychiatryTab.setBackgroundResource(R.drawable.liangbiao_white);
        personalityTab.setBackgroundResource(R.drawable.liangbiao_white);
        cognitionTab.setBackgroundResource(R.drawable.liangbiao_white);
        socialTab.setBackgroundResource(R.drawable.liangbiao_white);
        familyTab.setBackgroundResource(R.drawable.liangbiao_white);
        stressTab.setBackgroundResource(R.drawable.liangbiao_white);
        occupationTab.setBackgroundResource(R.drawable.liangbiao_white);
        // Only otherTab gets the picked style, for index 11.
        otherTab.setBackgroundResource(R.drawable.liangbiao_blue);

        commonTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        adultTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        childTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        elderlyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        psychiatryTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        personalityTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        cognitionTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        socialTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        familyTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        stressTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        occupationTab.setTextColor(getResources().getColor(R.color.lianbiao_hide));
        otherTab.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 显示加载到的量表，默认展示第一个分类
     * @param list
     */
    @Override
    public void showScales(List<Defaultscale> list) {
        // A null or empty list is ignored, so earlier categories and rows stay on screen. A
        // non-empty list replaces scaleList by reference and always shows category 0; it does not
        // change mIndex, the title, the tab highlight or the search box.
        if(list!=null && list.size()!=0){
            scaleList = list;
            // Read only from the first category, which must exist, as guaranteed by the size check
            // above.
            pageNum = list.get(0).page;
            List<Defaultscale.MeasureBean> measureBean = scaleList.get(0).measure;
            // Index 0 tells the adapter these rows are category 0, the same as a tap on the common
            // tab.
            adapter.setData(measureBean,scaleList, 0);
        }
    }
}
