/*
 * Response wrapper whose data is a list of Province entries from the picker package.
 */
package com.selvovel.healthlittle.entity;

import com.selvovel.library.picker.entity.Province;

import java.util.List;

public class CityEntity extends BaseEntity {
    public List<Province> data;
}
