package com.selvovel.healthlittle.entity;

import java.util.List;

public class DetailPrescriptionEntity {

    public String id;
    public String name;
    public String picture;
    public String norms;
    public String remarks;
    public String firm;
    public String usage;//新处方多个用法
    public String usage_new;//新处方多个用法
    public String drug_usage;
    public String drug_dose;
    public String eat_way;
    /**
     * price is a double, so totals built from it carry floating-point rounding.
     */
    public double price;

    public FixedDoseBean fixed_dose;
    public List<DynamicDoseBean> dynamic_dose;

    /**
     * Selects which dose bean applies: 0 uses fixed_dose and 1 uses dynamic_dose.
     */
    public int norms_shape = 0;//0-固定剂量 1-活动剂量
    public int check_status = 1;//log-标红 0-禁用 1-正常

    public int num = 0;//药品数量
    public int type = 0;//单位
    public int is_hazard = 0;//是否属于高危 0-不是 1-是

    public int fixed_total = 0;//单量每天总数 毫升:小瓶(则问是否启用当前数据)
    public int adjusted_total = 0;//调后每天总数 毫升:小瓶(则问是否启用当前数据)
    public int numMax = 0;//最大可选数量：克 =500 / 其他为 10000

    public String diagnosis_syz = "";//中药诊断

    public static class DynamicDoseBean {
        public int drug_medication_day_start = 1;//服药时间段选择
        public int drug_medication_day_end = 0;//服药时间段选择
        public double drug_usage_morning = 0;// 开始/结束----早晨 剂量
        public double drug_usage_noon = 0;// 开始/结束----中午 剂量
        public double drug_usage_night = 0;// 开始/结束----晚上 剂量
        public double drug_usage_bedtime = 0;// 开始/结束----睡前 剂量
    }

    public static class FixedDoseBean {
        /**
         * The defaults describe a daily one-day course with all four doses at 0.
         */
        public String drug_usage_interval = "每天";//每天/隔天/每周
        public int drug_medication_day = 1;//服药天数
        public double drug_usage_morning = 0;//早晨
        public double drug_usage_noon = 0;//中午
        public double drug_usage_night = 0;//晚上
        public double drug_usage_bedtime = 0;//睡前
    }

}
