/*
 * Response wrapper whose data is a plain list of strings.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class FundEntity extends BaseEntity{

    public List<String> data;
}
