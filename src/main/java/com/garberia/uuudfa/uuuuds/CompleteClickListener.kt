/*
 * Handles the finish tap on the picture chooser. More than 50 selected paths only shows a toast.
 * Otherwise, inside the block given to PermissionUtils.runAfterFull, it waits 1200 ms, then opens
 * OPWTIMIZS with the paths under "imageUriList" and finishes the chooser.
 */
package com.garberia.uuudfa.uuuuds

import android.content.Intent
import app.charging.history.ToastUtils
import app.charging.history.ViewClickBinder
import app.common.util.PermissionUtils
import com.garberia.uuudfa.callbacks.ChoosePictureActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CompleteClickListener(private val activity: ChoosePictureActivity) : ViewClickBinder.OnClickListener {
    override fun onClick() {
        // Exactly 50 paths still pass, and 51 shows the toast.
        if (activity.selectedPaths.size > 50) {
            ToastUtils.showToast("图片不能超过50张")
        } else {
            PermissionUtils.runAfterFull(activity) {
                GlobalScope.launch {
                    delay(1200)
                    val intent = Intent(activity, OPWTIMIZS::class.java)
                    intent.putStringArrayListExtra("imageUriList", activity.selectedPaths)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
    }
}
