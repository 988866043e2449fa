/*
 * Builds a centered, full-width progress dialog that cannot be cancelled, with a text line chosen
 * by the constructor's type. create must run before show or dismiss, since those otherwise act on
 * a null dialog and do nothing.
 */
package com.selvovel.healthlittle.dialog.apploading

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selvovel.healthlittle.R

class LoadingDialog @JvmOverloads constructor(private var viewType:Int = Loading.DEFAULT)
{
     private var dialog: Dialog? = null


     fun create(context: Context): LoadingDialog {
          // Any exception during inflation or setup is swallowed. The dialog field may then stay
          // null, and show does nothing.
          try {
               val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress_txt, null)
               val txt = view.findViewById<TextView>(R.id.txt)
               // Types other than LOGIN, UPLOAD and NO, including DEFAULT, fall through to the
               // request text. For example, LoadingDialog(2) shows the login text and
               // LoadingDialog(7) shows the request text.
               when (viewType) {
                    Loading.LOGIN -> {
                         txt.visibility = View.VISIBLE
                         txt.text = "登陆中..."
                    }
                    Loading.UPLOAD -> {
                         txt.visibility = View.VISIBLE
                         txt.text = "上传中..."
                    }
                    Loading.NO ->{
                         txt.visibility = View.VISIBLE
                         txt.visibility = View.GONE
                    }
                    else -> {
                         txt.visibility = View.VISIBLE
                         txt.text = "请求中..."
                    }
               }
               dialog = Dialog(context, R.style.Common_tip)
               dialog!!.setContentView(view)
               dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
               dialog?.window?.setGravity(Gravity.CENTER)
               dialog?.setCancelable(false)
               dialog?.setCanceledOnTouchOutside(false)

               // Returning true for the back key consumes it, so back neither closes the dialog
               // nor reaches the activity. Other keys return false and pass on.
               dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

          } catch (ex: Exception) {
          }

          return this
     }

     fun show() {
          try {
               dialog?.show()
          } catch (ex: Exception) {
          }

     }

     fun dismiss() {
          try {
               dialog?.dismiss() // 关闭
          } catch (ex: Exception) {
          }

     }

}
