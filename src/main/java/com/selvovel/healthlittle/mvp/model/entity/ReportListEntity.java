/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class ReportListEntity {
}
