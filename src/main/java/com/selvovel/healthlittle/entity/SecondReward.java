/*
 * Uses the same activity and reward-list layout as ScanReward. Here each reward Item also carries
 * money, patient and order identifiers, and int codes for failure kind, issue state, payout
 * channel and which buttons to show.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class SecondReward extends BaseEntity {

    public DataBean data;

    public static class DataBean{
        public Bean activity;
        public List<Item> reward;
        public static class Bean{
            public String id;
            public String title;
            public String content_one;
            public String content_two;
            public String url;
        }
        public static class Item{
            public int index = 0; //序号
            public String create_time;
            public String memo;
            /**
             * money is a string, unlike the int status codes around it.
             */
            public String money;
            public String patientName; //患者姓名
            public String chat_id;
            public int fail_type = 0; //1 信息核实奖 2完成就诊奖 3完成支付奖
            public String ordernumber;
            public String patientId;
            public String prescriptionId;
            public String order_id;
            public String unionid;
            /**
             * The defaults decide how an item with no value reads: is_reward 0 (pending), agency
             * 1, pay_button 1 and one_button 1. For example, an item with none of these set reads
             * as pending, paid via the first channel, with the first button of each pair.
             */
            public int is_reward = 0; //0待发放 1已发放 2撤回 3无效
            public int agency = 1; //1微信 2积分 3寄付 4抵扣 5金币
            public int pay_button = 1; //1 补录按钮 2补支付按钮
            public int one_button = 1; //1支付宝 2回款
        }
    }
}
