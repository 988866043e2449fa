/*
 * Shows a message with a single button and reports the button press through DialogClickBack. build
 * stores the callback, then shows the fragment under the tag "ErrorMessageDialogFragment" when a
 * FragmentManager is given. onCreateView puts the title into et_content and wires btn to the
 * callback. The button click only calls the callback; it does not dismiss the dialog.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.utils.StrUtil

class ErrorMessageDialogFragment(private var title: String? = null) : BaseDialogFragment() {
    interface DialogClickBack {
        fun onCall()
    }
    //按钮点击监听事件
    private  var  dialogClickBack: DialogClickBack? =null

    /**
     * With a null manager, only the callback is stored. If the dialog already exists and is
     * showing, show is skipped; if the dialog is not yet created, it is shown. Returns this for
     * chaining.
     */
    fun build(manager: FragmentManager?,dialogClickBack: DialogClickBack):ErrorMessageDialogFragment{
        this.dialogClickBack=dialogClickBack
        manager?.let {
            dialog?.apply {
                if (!isShowing){
                    show(it, "ErrorMessageDialogFragment")
                }
            }?:show(it, "ErrorMessageDialogFragment")
        }

        return this
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The title is passed through StrUtil.toStr before it is set, so a null title is not
        // handed to setText directly.
        val view =inflater.inflate(R.layout.dialog_error_message, container)
        val tip = view.findViewById<TextView>(R.id.et_content)
        tip.text= StrUtil.toStr(title)
        val btn = view.findViewById<TextView>(R.id.btn)

        btn.setOnClickListener {
           dialogClickBack?.onCall()
        }

        return view
    }
}
