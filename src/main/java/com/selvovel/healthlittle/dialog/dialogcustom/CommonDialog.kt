/*
 * Builds a centered confirm dialog in steps. builder inflates the layout and hides every part; the
 * setters record which parts were requested and fill in their text and listeners; show applies
 * those flags through setLayout before displaying. builder must run first, since the setters and
 * show act on views and a dialog that only it creates, and called earlier they change nothing.
 * Each button click runs the given listener and then closes the dialog.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.utils.StrUtil

//二次确认的弹框（居中）
class CommonDialog(private val mContext: Context?) {
     private var dialog: Dialog? = null
     private var mTitleTv: TextView? = null
     private var mtContentTv: TextView? = null
     private var mSureButton: TextView? = null
     private var mCancelButton: TextView? = null
     private var mLineImg: View? = null

     /**
      * These flags are set by the setters and read only in setLayout. Nothing resets them, so a
      * part once requested stays visible on later shows.
      */
     private var showTitle = false
     private var showContent = false
     private var showPosBtn = false
     private var showNegBtn = false

     fun builder(): CommonDialog {
          val view = LayoutInflater.from(mContext)
                  .inflate(R.layout.dialog_common, null)
          mTitleTv = view.findViewById<View>(R.id.tv_title) as TextView?
          mTitleTv?.visibility = View.GONE

          mtContentTv = view.findViewById<View>(R.id.tv_content) as TextView?
          mtContentTv?.visibility = View.GONE

          mCancelButton = view.findViewById<View>(R.id.btn_neg) as TextView?
          mCancelButton?.visibility = View.GONE

          mSureButton = view.findViewById<View>(R.id.btn_pos) as TextView?
          mSureButton?.visibility = View.GONE

          mLineImg = view.findViewById(R.id.img_line)
          mLineImg?.visibility = View.GONE

          // A null mContext makes this !! throw.
          dialog = Dialog(mContext!!, R.style.Common_AlertDialogStyle)
          dialog!!.setContentView(view)

          DialogUtils.setDialogWinBg(dialog, Gravity.CENTER)

          // The dialog cannot be cancelled by default. setCancelable can change this after
          // builder, as it acts only once the dialog exists.
          dialog?.setCancelable(false)
          dialog?.setCanceledOnTouchOutside(false)

          return this
     }

     fun setTitle(title: String): CommonDialog {
          showTitle = true
          mTitleTv?.text = title
          return this
     }

     fun setContent(content: String?): CommonDialog {
          showContent = true
          mtContentTv?.text = StrUtil.toStr(content)
          return this
     }

     fun setCancelable(cancel: Boolean): CommonDialog {
          dialog?.setCancelable(cancel)
          return this
     }

     /**
      * 正向按钮
      */
     fun setPositiveButton(text: String?, listener: View.OnClickListener): CommonDialog {
          showPosBtn = true
          mSureButton?.text = text
          // The listener runs first, and the dialog closes after it returns.
          mSureButton?.setOnClickListener { view ->
               listener.onClick(view)
               dialog?.dismiss()
          }
          return this
     }

     /**
      * Shortcut that supplies the fixed default text; setNegativeButton(listener) does the same
      * for the cancel button.
      */
     fun setPositiveButton(listener: View.OnClickListener): CommonDialog {
          setPositiveButton("确定", listener)
          return this
     }

     /**
      * 普通按钮
      */
     fun setNegativeButton(text: String?, listener: View.OnClickListener): CommonDialog {
          showNegBtn = true
          mCancelButton?.text = text
          mCancelButton?.setOnClickListener { view ->
               listener.onClick(view)
               dialog?.dismiss()
          }
          return this
     }

     /**
      * 蓝色普通按钮
      */
     fun setNegativeBuleButton(text: String?, listener: View.OnClickListener): CommonDialog {
          // Same as setNegativeButton, but it also tints the text with R.color.blue when a context
          // is present.
          showNegBtn = true
          mCancelButton?.text = text
          if (mContext != null) {
               mCancelButton?.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
          }
          mCancelButton?.setOnClickListener { view ->
               listener.onClick(view)
               dialog?.dismiss()
          }
          return this
     }

     fun setNegativeButton(listener: View.OnClickListener): CommonDialog {
          setNegativeButton("取消", listener)
          return this
     }

     /**
      * Maps the four flags to visibility, and the divider shows only when both buttons are set.
      * For example, with only setNegativeButton called, just the cancel button appears. With
      * neither button set, the positive button appears with the default text and only closes the
      * dialog.
      */
     private fun setLayout() {
          if (!showTitle) {
               mTitleTv?.visibility = View.GONE
          } else mTitleTv?.visibility = View.VISIBLE

          if (!showContent) {
               mtContentTv?.visibility = View.GONE
          } else mtContentTv?.visibility = View.VISIBLE

          // With no buttons set, the positive button is shown so the dialog can be closed.
          if (!showPosBtn && !showNegBtn) {
               mSureButton?.visibility = View.VISIBLE
               mSureButton?.text = "确定"
               mSureButton?.setOnClickListener { dialog?.dismiss() }
          }

          if (showPosBtn && showNegBtn) {
               mSureButton?.visibility = View.VISIBLE
               mCancelButton?.visibility = View.VISIBLE
               mLineImg?.visibility = View.VISIBLE
          }

          if (showPosBtn && !showNegBtn) {
               mSureButton?.visibility = View.VISIBLE
          }

          if (!showPosBtn && showNegBtn) {
               mCancelButton?.visibility = View.VISIBLE
          }
     }

     fun show() {
          setLayout()
          // Any exception thrown by Dialog.show is swallowed, and nothing is displayed.
          try {
               dialog?.show()
          } catch (ex: Exception) {
          }

     }

     fun dismiss() {
          dialog?.dismiss()
     }
}
