/*
 * Wraps an inflated search field and a clear button, and reports input through a SearchBack
 * callback. builder must run first: it inflates the layout, finds the EditText and the clear
 * button, and wires the editor-action listener, the text watcher and the clear click. Until then
 * the other methods act on null views and change nothing. The setters return the same instance for
 * chaining. Detaching from the window unbinds the watcher that builder bound.
 */
package com.selvovel.healthlittle.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView.OnEditorActionListener
import androidx.core.content.ContextCompat
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper

class SearchLayout : LinearLayout {

    private var mContext: Activity? = null
    private var search: EditText?=null
    var del: RelativeLayout?=null

    /**
     * With a null activity nothing is inflated and the views stay null, yet the instance is still
     * returned.
     */
    fun builder(activity: Activity?,results : SearchBack): SearchLayout {
        mContext = activity
        if (activity != null) {
            inflate(activity, R.layout.layout_search, this)
            search = findViewById(R.id.search)
            del = findViewById(R.id.del)
            setBackgroundColor(ContextCompat.getColor(activity, R.color.c_ededed))

            search?.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
                if (search?.hasFocus() == true) {
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_NONE -> {
                            try {
                                SoftHideKeyBoardUtil.hideKeyBoard(search!!)
                                results.onSearchClick(StrUtil.toStr(
                                    search?.getText().toString())
                                )
                            } catch (e: java.lang.Exception) {
                            }
                        }

                        else -> {
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                false
            })

            search?.let {
                EditTextWatcherHelper.bindTextWatcher(it, object: TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable) {
                        // Text changes made while the field is unfocused, such as a setSearchText
                        // call before focus, neither toggle the clear button nor call
                        // onSearchTestChange.
                        if (it.hasFocus()) {
                            try {
                                val w=s.toString()
                                // The clear button shows only while text is present. Typing "a"
                                // shows it, and deleting back to empty hides it.
                                if(StrUtil.isEmpty(w)){
                                    del?.visibility=GONE
                                }
                                else{
                                    del?.visibility=VISIBLE
                                }
                                results.onSearchTestChange(StrUtil.toStr(w))
                            } catch (e: java.lang.Exception) {
                            }
                        }
                    }
                })
            }

            // Clearing reports an empty string through onSearchClick, the same callback that a
            // submitted search uses.
            del?.setOnClickListener {
                if(search!=null) {
                    search?.setText("")
                    SoftHideKeyBoardUtil.hideKeyBoard(search!!)
                    results.onSearchClick("")
                }
            }
        }
        return this
    }

    fun getSearchText(): String {
        try {
            return StrUtil.toStr(search?.getText().toString())
        } catch (e: java.lang.Exception) {
        }
        return ""
    }

    fun setSearchFocus(): SearchLayout {
        // Focus is requested 900 ms later through BackgroundTasks. Focusability is switched on
        // first so that requestFocus can take effect.
        BackgroundTasks.getInstance().postDelayed({
            search?.isFocusableInTouchMode = true
            search?.isFocusable = true
            search?.requestFocus()
            SoftHideKeyBoardUtil.showToggleSoftInput()
        }, 900)
        return this
    }

    fun setSearchHint(hint: String?): SearchLayout {
        search?.setHint(StrUtil.toStr(hint))
        return this
    }

    fun setSearchText(txt: String?): SearchLayout {
        search?.setText(StrUtil.toStr(txt))
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the bindTextWatcher call in builder.
        search?.let { EditTextWatcherHelper.unbindTextWatcher(it) }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * onSearchClick receives submitted or cleared text, and onSearchTestChange receives each edit
     * made while the field has focus.
     */
    interface SearchBack{
        fun onSearchClick(txt: String)
        fun onSearchTestChange(txt: String)
    }
}
