/*
 * Shows a list of chosen measures with a price and a page toggle, and on confirm sends
 * comma-joined ids, prices and names to PaymentActivity. Nothing is passed between these steps as
 * arguments; they share static state. The static loadMeasures and splitMeasures fill static lists
 * and joined strings, and updateButtonText writes into the static views. initData binds those
 * views, builds the adapter from mList and shows the price from the intent. onClick then reads
 * both sets of joined strings plus totalPrice when the user confirms.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.MeasureAdapter2;
import com.selvovel.healthlittle.di.component.ScaleconfirmationComponent;
import com.selvovel.healthlittle.mvp.contract.ScaleconfirmationContract;
import com.selvovel.healthlittle.mvp.model.entity.Defaultscale;
import com.selvovel.healthlittle.mvp.presenter.ScaleconfirmationPresenter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ScaleconfirmationActivity extends BaseActivity<ScaleconfirmationPresenter> implements ScaleconfirmationContract.ScaleConfirmationView, View.OnClickListener {
    private AutoRelativeLayout finishLayout;
    private ImageView pageImage;
    /**
     * Public and static so the static updateButtonText can reach them; they hold the views of
     * whichever instance last ran bindViews and are null before that.
     */
    public static TextView priceView, submitButton;
    private AutoLinearLayout cakanLayout;
    private RecyclerView measureRecycler;
    private MeasureAdapter2 measureAdapter;
    /**
     * Assigned only by loadMeasures and handed to the adapter in setupRecycler.
     */
    private static List<Defaultscale.MeasureBean> mList;
    private String price;
    /**
     * 0 or 1, mirrored by pageImage (off or xuan), flipped by the cakan layout and forwarded as
     * "pages".
     */
    private int page;
    /**
     * Sum of prices from the last splitMeasures call that had at least one measure, forwarded as
     * "moneys".
     */
    private static int totalPrice;
    /**
     * Filled by loadMeasures; the joined forms are sent as "selfs", "hes", "pricels", "names" and
     * "allIds".
     */
    private static ArrayList<String> selfMeasureIds, heMeasureIds, measurePriceTexts, measureNames,allMeasureIds;
    /**
     * Filled by splitMeasures; the joined forms are sent as "self", "he", "pricel", "name" and
     * "allId".
     */
    private static ArrayList<String> selfIds, heIds, priceTexts, measureNameList,allIds;
    private static String selfMeasureIdsText, heMeasureIdsText, measurePriceText, measureNamesText,allMeasureIdsText;
    private static String selfIdsText, heIdsText, priceTextsJoined, name,allIdsText;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ScaleconfirmationComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scaleconfirmation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Views must be bound before setupRecycler and the price handling below, which both use
        // them.
        bindViews();
        setupRecycler();

        Intent intent = getIntent();
        price = intent.getStringExtra("price");
        page = intent.getIntExtra("page", 0);
        // Any page value other than 0 or 1 leaves the image the layout defines.
        if (page == 0)
            pageImage.setImageResource(R.mipmap.off);
        else if (page == 1)
            pageImage.setImageResource(R.mipmap.xuan);
        priceView.setText(price);
        // A price of exactly "0" greys the button, and onClick ignores the button while the text
        // is "0". updateButtonText does not change this colour later.
        if (priceView.getText().toString().equals("0")) {
            submitButton.setBackgroundColor(0xff999999);
        } else {
            submitButton.setBackgroundColor(0xff2683fe);
        }
    }

    private void setupRecycler() {
        measureRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the list object mList refers to now. A later loadMeasures points
        // mList at a new list and does not change this one.
        measureAdapter = new MeasureAdapter2(mList, this);
        measureRecycler.setAdapter(measureAdapter);
    }

    private void bindViews() {
        priceView = (TextView) findViewById(R.id.lianbiao_money_two);
        submitButton = (TextView) findViewById(R.id.tv_next_step_two);
        cakanLayout = (AutoLinearLayout) findViewById(R.id.tv_cakanbg_two);
        measureRecycler = (RecyclerView) findViewById(R.id.scalecon_recyclerview);
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        pageImage = (ImageView) findViewById(R.id.im_bg_two);
        priceView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cakanLayout.setOnClickListener(this);
        finishLayout.setOnClickListener(this);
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
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lianbiao_money_two:
                // Tapping the price text does nothing.
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_cakanbg_two:
                if (page == 0) {
                    page = 1;
                    pageImage.setImageResource(R.mipmap.xuan);

                } else {
                    page = 0;
                    pageImage.setImageResource(R.mipmap.off);
                }
                break;
            case R.id.tv_next_step_two:
                // Checks the displayed text, which updateButtonText may have changed since
                // initData. For example, updateButtonText(0, 0) shows "0" and confirm is then
                // ignored.
                if (!priceView.getText().toString().equals("0")) {
                    //给支付接口包装参数
                    String a = priceView.getText().toString();//总支付钱数

                    Intent i = new Intent(ScaleconfirmationActivity.this, PaymentActivity.class);
                    // "price1" is the price this screen received; "lianbiaomoney" is the price
                    // shown now.
                    i.putExtra("price1", price);
                    i.putExtra("lianbiaomoney", a);
                    i.putExtra("pages", page);
                    i.putExtra("moneys", totalPrice);
                    // These extras stay null if splitMeasures or loadMeasures has not run.
                    i.putExtra("self", selfIdsText);
                    i.putExtra("he", heIdsText);
                    i.putExtra("pricel", priceTextsJoined);
                    i.putExtra("name", name);
                    i.putExtra("allId", allIdsText);
                    i.putExtra("selfs", selfMeasureIdsText);
                    i.putExtra("hes", heMeasureIdsText);
                    i.putExtra("pricels", measurePriceText);
                    i.putExtra("names", measureNamesText);
                    i.putExtra("allIds", allMeasureIdsText);
                    startActivity(i);
                }
                break;
        }
    }

    /**
     * First records every measure's id, name and price text in list order. Then it sorts ids by
     * measure_type: 0 goes to the self list, 1 to the he list, and other types only appear in the
     * all-ids list. Example: types 0,1,2 with ids a,b,c give self "a", he "b", all "a,b,c".
     */
    public static void loadMeasures(List<Defaultscale.MeasureBean> measures) {
        mList = measures;
        selfMeasureIds = new ArrayList<String>();
        heMeasureIds = new ArrayList<String>();
        measurePriceTexts = new ArrayList<String>();
        measureNames = new ArrayList<String>();
        allMeasureIds = new ArrayList<String>();
        // mList is the same list as measures here, so both sizes match.
        for (int i = 0; i < mList.size(); i++) {
            int price = measures.get(i).price;
            String name = measures.get(i).measure_name;
            String id = measures.get(i).measure_id;
            allMeasureIds.add(id);
            measureNames.add(name);
            measurePriceTexts.add("" + price);
        }

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).measure_type == 0) {
                String id = mList.get(i).measure_id;
                selfMeasureIds.add(id);
            } else if (mList.get(i).measure_type == 1) {
                String id = mList.get(i).measure_id;
                heMeasureIds.add(id);
            }
        }

        selfMeasureIdsText = joinIds(selfMeasureIds);
        heMeasureIdsText = joinIds(heMeasureIds);
        measurePriceText = joinIds(measurePriceTexts);
        measureNamesText = joinIds(measureNames);
        allMeasureIdsText = joinIds(allMeasureIds);
    }

    /**
     * Builds the same kind of lists as loadMeasures into the second set of fields, and also sums
     * the prices into totalPrice.
     */
    public static void splitMeasures(List<Defaultscale.MeasureBean> measures) {
        for (int i = 0; i < measures.size(); i++) {
            // Logs every price at error level before processing.
            Log.e("------", "" + measures.get(i).price);
        }
        selfIds = new ArrayList<String>();
        heIds = new ArrayList<String>();
        priceTexts = new ArrayList<String>();
        measureNameList = new ArrayList<String>();
        allIds = new ArrayList<String>();

        int sum = 0;
        for (int i = 0; i < measures.size(); i++) {
            int price = measures.get(i).price;
            String name = measures.get(i).measure_name;
            String id = measures.get(i).measure_id;
            allIds.add(id);
            measureNameList.add(name);
            priceTexts.add("" + price);
            sum += measures.get(i).price;
            // Updated on every pass, so prices 30 and 50 leave totalPrice at 80. With an empty
            // list the loop never runs and totalPrice keeps its previous value.
            totalPrice = sum;
        }

        for (int i = 0; i < measures.size(); i++) {
            if (measures.get(i).measure_type == 0) {
                String id = measures.get(i).measure_id;
                selfIds.add(id);
            } else if (measures.get(i).measure_type == 1) {
                String id = measures.get(i).measure_id;
                heIds.add(id);
            }
        }

        selfIdsText = joinIds(selfIds);
        heIdsText = joinIds(heIds);
        priceTextsJoined = joinIds(priceTexts);
        name = joinIds(measureNameList);
        allIdsText = joinIds(allIds);
    }

    /**
     * Shows the given price and the count as "确认(n)". Needs bindViews to have run first, since the
     * static views are null until then.
     */
    public static void updateButtonText(int price, int size) {
        priceView.setText("" + price);
        submitButton.setText("确认(" + size + ")");
    }

    /**
     * Returns "" for a null or empty list; otherwise puts a comma between items, with none
     * trailing, e.g. ["3","7","9"] gives "3,7,9".
     */
    public static String joinIds(List<String> list) {
        StringBuilder ids = new StringBuilder();
        if (list == null || list.size() <= 0) {
            return ids.toString();
        }
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                ids.append(list.get(i) + ",");
            } else {
                ids.append(list.get(i));
            }
        }
        return ids.toString();
    }
}
