/*
 * Explains a permission before it is requested. The caller sets the confirm callback and shows the
 * dialog, and the callback runs only from the confirm button.
 */
package app.ui.dialog

import android.content.Context
import android.widget.TextView
import app.dialog.BaseDialog
import com.lc.battery.optimization.R

/**
 * 申请权限前的说明弹窗：类型 1 为相机权限，类型 2 为存储权限；点击“去授权”后执行确认回调
 */
class PermissionConfirmDialog(context: Context, private val type: Int) : BaseDialog(context) {
    private var confirmListener: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_confirm
    }

    override fun initView() {
        // Any type other than 1 gets the storage text.
        if (type == 1) {
            findViewById<TextView>(R.id.tv_title).text = "申请相机权限"
            findViewById<TextView>(R.id.tv_content).text = "拍摄照片需要使用相机，请允许相机权限"
        } else {
            findViewById<TextView>(R.id.tv_title).text = "申请存储权限"
            findViewById<TextView>(R.id.tv_content).text = "读取和保存图片需要访问存储，请允许存储权限"
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Closes first, so the dialog is gone before the callback starts the request.
            dismiss()
            confirmListener?.invoke()
        }
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    /**
     * Darker than the base dialog's default of 0.5.
     */
    override fun getDimAmount(): Float {
        return 0.8f
    }
}
