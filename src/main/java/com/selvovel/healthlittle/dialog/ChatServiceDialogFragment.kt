/*
 * Lists up to five ChatServiceList.Data entries by their counsel text in a dialog fragment, and
 * passes the tapped entry to the constructor callback. build shows the fragment through the given
 * manager unless its dialog is already showing. onCreateView binds the layout, always fills row 1
 * and fills rows 2 to 5 according to list size. It then wires each row to pass the matching list
 * element to back and close the dialog.
 */
package com.selvovel.healthlittle.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.databinding.DialogChatServiceListBinding
import com.selvovel.healthlittle.entity.ChatServiceList

class ChatServiceDialogFragment(
    private val list: MutableList<ChatServiceList.Data> = arrayListOf(),
    private val back: (ChatServiceList.Data) -> Unit = {}
) :
    BaseDialogFragment() {

    fun build(
        manager: FragmentManager?
    ): ChatServiceDialogFragment {
        // A null manager shows nothing; the same instance is returned either way.
        if (manager != null) {
            // 对话框已在显示时不再重复显示
            if (dialog != null && dialog?.isShowing != false) {
                return this@ChatServiceDialogFragment
            }
            show(manager, "ChatServiceDialogFragment")
        }
        return this@ChatServiceDialogFragment
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.dialog_chat_service_list, container)
        binding = DialogChatServiceListBinding.bind(view)
        // The first element is read without a check, so an empty list throws here.
        binding.tv1.text = list[0].counsel
        // Only sizes 2 to 5 reveal extra rows. A list of 3 fills rows 1 to 3, while a list of 1,
        // or of 6 or more, matches no branch and fills only row 1.
        when (list.size) {
            2 -> {
                binding.ll2.visibility = View.VISIBLE
                binding.tv2.text = list[1].counsel
            }

            3 -> {
                binding.ll2.visibility = View.VISIBLE
                binding.tv2.text = list[1].counsel
                binding.ll3.visibility = View.VISIBLE
                binding.tv3.text = list[2].counsel
            }

            4 -> {
                binding.ll2.visibility = View.VISIBLE
                binding.tv2.text = list[1].counsel
                binding.ll3.visibility = View.VISIBLE
                binding.tv3.text = list[2].counsel
                binding.ll4.visibility = View.VISIBLE
                binding.tv4.text = list[3].counsel
            }

            5 -> {
                binding.ll2.visibility = View.VISIBLE
                binding.tv2.text = list[1].counsel
                binding.ll3.visibility = View.VISIBLE
                binding.tv3.text = list[2].counsel
                binding.ll4.visibility = View.VISIBLE
                binding.tv4.text = list[3].counsel
                binding.ll5.visibility = View.VISIBLE
                binding.tv5.text = list[4].counsel
            }
        }
        binding.canle.setOnClickListener {
            dismiss()
        }

        // Each row passes the element at its own index, so a tap on row 3 calls back with list[2].
        // Listeners are set on all five rows regardless of list size.
        binding.ll1.setOnClickListener {
            back(list[0])
            dismiss()
        }
        binding.ll2.setOnClickListener {
            back(list[1])
            dismiss()
        }
        binding.ll3.setOnClickListener {
            back(list[2])
            dismiss()
        }

        binding.ll4.setOnClickListener {
            back(list[3])
            dismiss()
        }

        binding.ll5.setOnClickListener {
            back(list[4])
            dismiss()
        }

        return view
    }

    // Assigned in onCreateView; because it is lateinit, reading it before the view exists throws.
    lateinit var binding: DialogChatServiceListBinding
}
