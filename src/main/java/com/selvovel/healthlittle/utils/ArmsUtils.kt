/*
 * Builds the nested day, hour and minute option lists that an AddressPicker wheel dialog shows for
 * choosing a time, reusing the picker's Province, City and County entities. A Province holds one
 * day and its cities hold hours whose counties hold minutes; getTreatmentStartTime instead uses a
 * Province for an hour and a City for a minute. The showTimeSelect functions build a list, style
 * the picker and return the chosen ids through a callback as a formatted string. The getRemote and
 * getTreatment builders only return lists, and the getRemote ones overwrite the time of the
 * Calendar passed in. All dates come from SimpleDateFormat with the default locale and time zone.
 */
package com.selvovel.healthlittle.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.library.picker.entity.City
import com.selvovel.library.picker.entity.County
import com.selvovel.library.picker.entity.Province
import com.selvovel.library.picker.picker.AddressPicker
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object ArmsUtils {

    /**
     * Multiplies by the display density and adds 0.5 before truncating, so positive values round
     * to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = getResources(context).displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun getResources(context: Context): Resources {
        return context.resources
    }

    @JvmStatic
    fun startActivity(activityClass: Class<*>?) {
        AppManager.sAppManager.startActivity(activityClass)
    }


    //当前时间以后
    fun getJSon(): ArrayList<Province> {
        // Lists eight days (i = 0..7) with 5-minute slots, then trims the slots that have already
        // passed. Exactly seven days are returned in every path.
        val options1Items = arrayListOf<Province>()
        val c = Calendar.getInstance()
        var curr_hour = 0
        var curr_minute = 0
        for (i in 0..7) {
            // The clock is reset on each pass before adding i days, so offsets never pile up and
            // day i is always now plus i days.
            c.timeInMillis = System.currentTimeMillis()
            c.add(Calendar.DAY_OF_YEAR, i)
            val d = Date(c.timeInMillis)
            // areaId keeps the yyyy-MM-dd date used in the callback string. areaName is the
            // display label, with the weekday from the default locale.
            val textHour = SimpleDateFormat("yyyy-MM-dd")
            val startTime00 = textHour.format(d)
            val dis = SimpleDateFormat("MM月dd日 E")
            val name00 = dis.format(d)

            val sHour = SimpleDateFormat("HH")
            val hStart = sHour.format(d).toInt()
            // Only day 0 records the current hour and minute. They decide which hours today lists
            // and drive the trimming after the loop.
            if (i == 0) {
                //拿到当前的小时
                curr_hour = hStart
                val sMinute = SimpleDateFormat("mm")
                if (i == 0) {
                    curr_minute = sMinute.format(d).toInt()
                }
            }


            val province = Province()
            province.areaId = startTime00
            province.areaName = name00

            val cityList = arrayListOf<City>()
            var jj = 0
            // Today's hours start at the current hour; later days list 00 to 23.
            if (i == 0) jj = curr_hour
            for (a in jj..23) {
                val aa = if (a < 10) "0" + a else "" + a
                val city = City()
                city.provinceId = startTime00
                city.areaName = aa + "时"
                city.areaId = "" + aa
                val districtList = arrayListOf<County>()
                // Twelve minute entries: 00, 05, … 55. areaId stays zero-padded text so toInt can
                // parse it back during trimming.
                for (b in 0..55 step 5) {
                    val bb = if (b < 10) "0" + b else "" + b
                    val county = County()
                    county.cityId = "" + aa
                    county.areaName = bb + "分"
                    county.areaId = "" + bb
                    districtList.add(county)
                }

                city.counties = districtList
                cityList.add(city)
            }
            //三级联动效果
            province.cities = cityList
            options1Items.add(province)

        }


        // At 23:55 or later, today holds only hour 23 and has no minute left, so the whole day is
        // dropped and the early return leaves days 1..7. Every other path drops day 7 instead and
        // leaves days 0..6.
        if (curr_hour == 23) {//如果是晚上11点
            if (curr_minute >= 55) {//如果是55分,那就没分钟可以点
                options1Items.removeAt(0)//删掉今天
                return options1Items
            } else {
                // Removes minutes the clock has already reached in the current hour. At 14:23 it
                // drops 00 through 20 and keeps 25 to 55. An equal minute is dropped too, so at
                // 14:25 the first option is 30.
                var ll = options1Items[0].cities[0].counties.iterator()
                while (ll.hasNext()) {
                    val next = ll.next()
                    if (curr_minute >= next.areaId.toInt()) {
                        ll.remove()
                    }
                }
            }
            options1Items.removeAt(7)//删掉第八天
        } else {
            if (curr_minute >= 55) {//如果是55分,那就没分钟可以点
                // At xx:55 or later no 5-minute slot is left in the current hour, so that hour is
                // removed and today starts at the next hour.
                options1Items[0].cities.removeAt(0)//删掉今天的第一条
            } else {
                var ll = options1Items[0].cities[0].counties.iterator()
                while (ll.hasNext()) {
                    val next = ll.next()
                    if (curr_minute >= next.areaId.toInt()) {
                        ll.remove()
                    }
                }
            }
            options1Items.removeAt(7)//删掉第八天
        }


        return options1Items

    }

    //当前时间以后
    private fun getJSon30Days(): ArrayList<Province> {
        // Uses the same construction and trimming as getJSon but over 31 days (0..30). Dropping
        // either the last day or, at 23:55 or later, today leaves 30 days. It is private and only
        // reached through showTimeSelect30Days.
        val options1Items = arrayListOf<Province>()
        val c = Calendar.getInstance()
        var curr_hour = 0
        var curr_minute = 0
        for (i in 0..30) {
            c.timeInMillis = System.currentTimeMillis()
            c.add(Calendar.DAY_OF_YEAR, i)
            val d = Date(c.timeInMillis)
            val textHour = SimpleDateFormat("yyyy-MM-dd")
            val startTime00 = textHour.format(d)
            val dis = SimpleDateFormat("MM月dd日 E")
            val name00 = dis.format(d)

            val sHour = SimpleDateFormat("HH")
            val hStart = sHour.format(d).toInt()
            if (i == 0) {
                //拿到当前的小时
                curr_hour = hStart
                val sMinute = SimpleDateFormat("mm")
                if (i == 0) {
                    curr_minute = sMinute.format(d).toInt()
                }
            }


            val province = Province()
            province.areaId = startTime00
            province.areaName = name00

            val cityList = arrayListOf<City>()
            var jj = 0
            if (i == 0) jj = curr_hour
            for (a in jj..23) {
                val aa = if (a < 10) "0" + a else "" + a
                val city = City()
                city.provinceId = startTime00
                city.areaName = aa + "时"
                city.areaId = "" + aa
                val districtList = arrayListOf<County>()
                for (b in 0..55 step 5) {
                    val bb = if (b < 10) "0" + b else "" + b
                    val county = County()
                    county.cityId = "" + aa
                    county.areaName = bb + "分"
                    county.areaId = "" + bb
                    districtList.add(county)
                }

                city.counties = districtList
                cityList.add(city)
            }
            //三级联动效果
            province.cities = cityList
            options1Items.add(province)

        }


        if (curr_hour == 23) {//如果是晚上11点
            if (curr_minute >= 55) {//如果是55分,那就没分钟可以点
                options1Items.removeAt(0)
                return options1Items
            } else {
                var ll = options1Items[0].cities[0].counties.iterator()
                while (ll.hasNext()) {
                    val next = ll.next()
                    if (curr_minute >= next.areaId.toInt()) {
                        ll.remove()
                    }
                }
            }
            // The index comes from size because this list holds 31 days, not eight.
            options1Items.removeAt(options1Items.size - 1)
        } else {
            if (curr_minute >= 55) {//如果是55分,那就没分钟可以点
                options1Items[0].cities.removeAt(0)
            } else {
                var ll = options1Items[0].cities[0].counties.iterator()
                while (ll.hasNext()) {
                    val next = ll.next()
                    if (curr_minute >= next.areaId.toInt()) {
                        ll.remove()
                    }
                }
            }
            options1Items.removeAt(options1Items.size - 1)
        }


        return options1Items

    }


    fun showTimeSelect(activity: AppCompatActivity, call: (String) -> Unit) {
        // Any exception thrown while building or showing the picker is caught here and its text
        // shown through MsgTips, so it does not propagate to the caller.
        try {
            val picker = AddressPicker(activity, getJSon())
            // Passing false keeps the third wheel, the minutes, visible.
            picker.setHideCounty(false)
            picker.setLineSpaceMultiplier(3.0f)
            picker.setOffset(3)
            val dialogWindow = picker.window
            val lp = dialogWindow.attributes
            // -1 is the value of WindowManager.LayoutParams.MATCH_PARENT, so the dialog spans the
            // full width. The attributes are assigned back so the window applies the change.
            lp.width = -1

            picker.window.attributes = lp
            picker.setDividerColor(ColorUtil.getColor(activity, R.color.c_cecece))
            picker.setSubmitTextColor(ColorUtil.getColor(activity, R.color.blue))
            picker.setSubmitTextSize(15)
            picker.setCancelTextSize(15)
            picker.setTitleTextSize(15)
            picker.setCancelTextColor(ColorUtil.getColor(activity, R.color.c_cecece))
            picker.setTopLineColor(ColorUtil.getColor(activity, R.color.c_cecece))
            picker.setTextColor(Color.BLACK)
            picker.setShadowColor(Color.WHITE, 60)
            // Sets the widths of the day, hour and minute wheels; the weights sum to 1.
            picker.setColumnWeight(0.375f, 0.375f, 0.25f)
            // Joins the ids into "yyyy-MM-dd HH:mm:00", for example "yyyy-MM-dd 14:25:00".
            picker.setOnAddressPickListener { province, city, county ->
                call(province.areaId + " " + city.areaId + ":" + county.areaId + ":00")
            }
            picker.show()
        } catch (e: Exception) {
            MsgTips.showNormalTip(e.toString())
        }
    }


    fun showTimeSelect30Days(activity: AppCompatActivity, call: (String, String) -> Unit) {
        try {
            val picker = AddressPicker(activity, getJSon30Days())
            picker.setHideCounty(false)
            picker.setLineSpaceMultiplier(3.0f)
            picker.setOffset(3)
            val dialogWindow = picker.window
            val lp = dialogWindow.attributes
            lp.width = -1

            picker.window.attributes = lp
            picker.setDividerColor(ColorUtil.getColor(activity, R.color.c_cecece))
            picker.setSubmitTextColor(ColorUtil.getColor(activity, R.color.blue))
            picker.setSubmitTextSize(15)
            picker.setCancelTextSize(15)
            picker.setTitleTextSize(15)
            picker.setCancelTextColor(ColorUtil.getColor(activity, R.color.c_cecece))
            picker.setTopLineColor(ColorUtil.getColor(activity, R.color.c_cecece))
            picker.setTextColor(Color.BLACK)
            picker.setShadowColor(Color.WHITE, 60)
            picker.setColumnWeight(0.375f, 0.375f, 0.25f)
            // The first argument is the id form "yyyy-MM-dd HH:mm", without seconds. The second is
            // built from the labels, such as "MM月dd日 E 14时:25分".
            picker.setOnAddressPickListener { province, city, county ->
                call(province.areaId + " " + city.areaId + ":" + county.areaId,
                        province.areaName + " " + city.areaName + ":" + county.areaName
                )
            }
            picker.show()
        } catch (e: Exception) {
            MsgTips.showNormalTip(e.toString())
        }
    }


    fun getRemoteStartTime(c: Calendar, currentMillis: Long): ArrayList<Province> {
        // Lists 30 days (i = 0..29) starting half an hour after currentMillis, with every minute
        // from 00 to 59 instead of 5-minute steps. No trimming follows, unlike getJSon.
        val options1Items = arrayListOf<Province>()


        var curr_hour = 0
        var curr_minute = 0
        for (i in 0..29) {
            // 30 * 60 * 1000 is 30 minutes in milliseconds. The base time is set again on each
            // pass before adding i days, so offsets never accumulate. If the shifted time falls
            // past midnight, day 0 is already the next calendar day.
            c.timeInMillis = currentMillis + 30 * 60 * 1000
            c.add(Calendar.DAY_OF_YEAR, i)
            val d = Date(c.timeInMillis)
            //这里是判断出所选的日子是不是当前日子,如果是的话就要从现在时间算起点
            if (i == 0) {
                val sMinute = SimpleDateFormat("mm")
                val mins = sMinute.format(d)
                curr_minute = Integer.valueOf(mins)
                val sHour = SimpleDateFormat("HH")
                val hour = sHour.format(d)
                curr_hour = Integer.valueOf(hour)
            }
            // areaId here uses the yyyy年MM月dd日 form, unlike the dashed form in getJSon.
            val fff = SimpleDateFormat("yyyy年MM月dd日")
            val timeName = fff.format(d)


            val province = Province()
            province.areaId = timeName
            province.areaName = SimpleDateFormat("MM月dd日 E").format(d)

            val cityList = arrayListOf<City>()
            val c0 = if (i == 0) curr_hour else 0
            for (a in c0..23) {
                val aa = if (a < 10) "0" + a else "" + a
                val city = City()
                city.provinceId = timeName
                city.areaName = aa + "时"
                city.areaId = "" + aa
                val districtList = arrayListOf<County>()
                // The lambda is invoked immediately. Only the first hour of day 0 starts at
                // curr_minute; every other hour starts at 00.
                val b0 = {
                    if (i == 0) {
                        if (a == c0) curr_minute else 0
                    } else 0
                }()
                for (b in b0..59) {
                    val bb = if (b < 10) "0" + b else "" + b
                    val county = County()
                    county.cityId = "" + aa
                    county.areaName = bb + "分"
                    county.areaId = "" + bb
                    districtList.add(county)
                }

                city.counties = districtList
                cityList.add(city)
            }
            //三级联动效果
            province.cities = cityList
            options1Items.add(province)

        }
        return options1Items

    }

    //取结束时间
    fun getRemoteEndTime(c: Calendar, currentMillis: Long): ArrayList<Province> {
        // Works like getRemoteStartTime, with the same 30-minute shift, but covers at most two
        // days and caps the total at 331 minute entries. addMinute counts entries across all three
        // loops.
        val options1Items = arrayListOf<Province>()
        //最多列出 331 个分钟选项


        var curr_hour = 0
        var curr_minute = 0
        var addMinute = 0
        p@ for (i in 0..1) {
            // Each loop checks the cap before creating its day, hour or minute. Once 331 entries
            // exist, no empty day or hour is appended, and the list can end partway through an
            // hour.
            if (addMinute > 330) break@p
            c.timeInMillis = currentMillis + 30 * 60 * 1000
            c.add(Calendar.DAY_OF_YEAR, i)
            val d = Date(c.timeInMillis)
            //这里是判断出所选的日子是不是当前日子,如果是的话就要从现在时间算起点
            if (i == 0) {
                val sMinute = SimpleDateFormat("mm")
                val mins = sMinute.format(d)
                curr_minute = Integer.valueOf(mins)
                val sHour = SimpleDateFormat("HH")
                val hour = sHour.format(d)
                curr_hour = Integer.valueOf(hour)

            }
            val fff = SimpleDateFormat("yyyy年MM月dd日")
            val timeName = fff.format(d)


            val province = Province()
            province.areaId = timeName
            province.areaName = SimpleDateFormat("MM月dd日 E").format(d)

            val cityList = arrayListOf<City>()
            val c0 = if (i == 0) curr_hour else 0
            c@ for (a in c0..23) {
                if (addMinute > 330) break@c
                val aa = if (a < 10) "0" + a else "" + a
                val city = City()
                city.provinceId = timeName
                city.areaName = aa + "时"
                city.areaId = "" + aa
                val districtList = arrayListOf<County>()
                // 如果是只能选择今天的话,那就判断是不是今天
                val b0 = if (i == 0) {
                    //如果是的话,看看是不是当前小时,如果是的话就是
                    if (a == c0) {
                        curr_minute
                    } else 0
                } else 0
                // Worked example: a shifted start of 22:50 gives hour 22 the minutes 50..59 (10
                // entries). Hour 23 adds 60 (70 in total), and hours 00 to 03 of the next day add
                // 240 (310). Hour 04 adds 00..20 (21), reaching 331, and hour 05 is never created.
                // A start at 08:00 fits all 331 entries in day 0 (08:00 to 13:30), and the day-1
                // pass stops at the top check.
                b@ for (b in b0..59) {
                    if (addMinute > 330) break@b
                    val bb = if (b < 10) "0" + b else "" + b
                    val county = County()
                    county.cityId = "" + aa
                    county.areaName = bb + "分"
                    county.areaId = "" + bb
                    districtList.add(county)

                    addMinute++
                }

                city.counties = districtList
                cityList.add(city)
            }
            //三级联动效果
            province.cities = cityList
            options1Items.add(province)

        }

        return options1Items

    }


    fun getRemoteModifiesTime(c: Calendar, currentMillis: Long, mm: Int): ArrayList<Province> {
        // Works like getRemoteEndTime but without the 30-minute shift: it starts at currentMillis
        // and caps the total at mm entries.
        val options1Items = arrayListOf<Province>()
        //最多列出 mm 个分钟选项


        var curr_hour = 0
        var curr_minute = 0
        var addMinute = 0
        // The test addMinute > mm - 1 stops once mm entries exist. With mm of 0 or less, the first
        // check already breaks and an empty list is returned. Only two days are scanned, so an mm
        // larger than the rest of today plus 1440 lists that whole span.
        val maxIndex = mm - 1
        p@ for (i in 0..1) {
            if (addMinute > maxIndex) break@p
            c.timeInMillis = currentMillis
            c.add(Calendar.DAY_OF_YEAR, i)
            val d = Date(c.timeInMillis)
            //这里是判断出所选的日子是不是当前日子,如果是的话就要从现在时间算起点
            if (i == 0) {
                val sMinute = SimpleDateFormat("mm")
                val mins = sMinute.format(d)
                curr_minute = Integer.valueOf(mins)
                val sHour = SimpleDateFormat("HH")
                val hour = sHour.format(d)
                curr_hour = Integer.valueOf(hour)

            }
            val fff = SimpleDateFormat("yyyy年MM月dd日")
            val timeName = fff.format(d)


            val province = Province()
            province.areaId = timeName
            province.areaName = SimpleDateFormat("MM月dd日 E").format(d)

            val cityList = arrayListOf<City>()
            val c0 = if (i == 0) curr_hour else 0
            c@ for (a in c0..23) {
                if (addMinute > maxIndex) break@c
                val aa = if (a < 10) "0" + a else "" + a
                val city = City()
                city.provinceId = timeName
                city.areaName = aa + "时"
                city.areaId = "" + aa
                val districtList = arrayListOf<County>()
                // 如果是只能选择今天的话,那就判断是不是今天
                val b0 = if (i == 0) {
                    //如果是的话,看看是不是当前小时,如果是的话就是
                    if (a == c0) {
                        curr_minute
                    } else 0
                } else 0
                // For example, at 10:45 with mm = 90: hour 10 gives 45..59 (15), hour 11 gives 60
                // (75), and hour 12 gives 00..14 (15), for a total of 90.
                b@ for (b in b0..59) {
                    if (addMinute > maxIndex) break@b
                    val bb = if (b < 10) "0" + b else "" + b
                    val county = County()
                    county.cityId = "" + aa
                    county.areaName = bb + "分"
                    county.areaId = "" + bb
                    districtList.add(county)

                    addMinute++
                }

                city.counties = districtList
                cityList.add(city)
            }
            //三级联动效果
            province.cities = cityList
            options1Items.add(province)

        }

        return options1Items

    }

    fun getTreatmentStartTime(min_hour: Int, min_minute: Int, max_hour: Int, max_minute: Int): ArrayList<Province> {
        // Builds a two-level list with no dates: hours become Province entries and minutes become
        // City entries. No County entries are set.
        val options1Items = arrayListOf<Province>()
        for (i in min_hour..max_hour) {
            val aa = if (i < 10) "0$i" else "$i"

            val province = Province()
            province.areaId = aa
            province.areaName = aa + "时"

            val cityList = arrayListOf<City>()
            // The first hour starts at min_minute, and the last hour ends at max_minute inclusive
            // because of the +1 before until. When min_hour equals max_hour, both limits apply to
            // the same hour. For example, 8:30 to 10:15 gives hour 08 with 30..59, hour 09 with
            // 00..59 and hour 10 with 00..15. If min_hour is greater than max_hour, the range is
            // empty and an empty list is returned.
            val b0 = if (i == min_hour) min_minute else 0
            val b1 = if (i == max_hour) max_minute + 1 else 60
            for (j in b0 until b1) {
                val bb = if (j < 10) "0$j" else "$j"

                val district = City()
                district.provinceId = "" + aa
                district.areaName = bb + "分"
                district.areaId = "" + bb

                cityList.add(district)
            }
            //三级联动效果
            province.cities = cityList
            options1Items.add(province)
        }

        return options1Items

    }

}
