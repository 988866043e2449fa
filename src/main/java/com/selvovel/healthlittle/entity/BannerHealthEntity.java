/*
 * Response wrapper that reuses HealthEntity.DataBean as its data payload.
 */
package com.selvovel.healthlittle.entity;

public class BannerHealthEntity extends BaseEntity {
    public HealthEntity.DataBean data;
}
