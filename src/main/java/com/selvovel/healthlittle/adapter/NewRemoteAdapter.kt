/*
 * Shows a list of time entries, each with a select icon and an edit icon, and lets the host read
 * back which entries are chosen. The noSelect flag drives the look: false draws the time dark with
 * the _pre icons, and true draws it light with the _un icons. Clicks on the sector and rl_editor
 * views go to the host's child-click listener. DeleteData empties the list and redraws it, and
 * isSector collects timestamps from the selected entries.
 */
package com.selvovel.healthlittle.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.NewRemoteItem
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.StrUtil

class NewRemoteAdapter : BaseQuickAdapter<NewRemoteItem,BaseViewHolder> {


  constructor(layoutResId: Int, data: List<NewRemoteItem>?) : super(layoutResId, data)




  override fun convert(helper: BaseViewHolder, item: NewRemoteItem) {
    helper.setText(R.id.time,item.time)
    val sector = helper.getView<ImageView>(R.id.iv)
    val editor = helper.getView<ImageView>(R.id.iv2)


    if (helper.adapterPosition == 0){
  helper.setVisible(R.id.line,false)
    }
    // noSelect false means the entry is selected, which is the same test isSector uses to pick
    // entries.
    if (!item.noSelect){
      helper.setTextColor(R.id.time,mContext.resources.getColor(R.color.c_333333))
      sector.background = mContext.resources.getDrawable(R.mipmap.sector_remote_pre)
      editor.background = mContext.resources.getDrawable(R.mipmap.edtor_remote_pre)
    }else{
      helper.setTextColor(R.id.time,mContext.resources.getColor(R.color.c_cecece))
      sector.background = mContext.resources.getDrawable(R.mipmap.sector_remote_un)
      editor.background = mContext.resources.getDrawable(R.mipmap.edtor_remote_un)
    }


    helper.addOnClickListener(R.id.sector)
    helper.addOnClickListener(R.id.rl_editor)
  }

  fun DeleteData(){
    data.clear()
    notifyDataSetChanged()
  }


  //返回选中的时间戳
  fun isSector() : ArrayList<String>{
    val dt = arrayListOf<String>()
    for (i in 0 until data.size){
      if (!data[i].noSelect){
        // Each selected entry's t is passed through DateTimeUtil.get10TimeStamp. Empty results are
        // dropped, so the returned list can be shorter than the number of selected entries.
        val t = DateTimeUtil.get10TimeStamp(data[i].t)
       if ( !StrUtil.isEmpty(t)){
         dt.add(t)
       }
      }
    }
    return dt
  }



}
