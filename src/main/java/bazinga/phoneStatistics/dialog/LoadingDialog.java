/*
 * Creates a titleless, non-cancelable Dialog whose content is the inflated loading layout, with
 * its image spinning endlessly. The caller gets the dialog unshown and must show and dismiss it.
 */
package bazinga.phoneStatistics.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import bazinga.phoneStatistics.R;

public class LoadingDialog {
	@SuppressLint("ResourceAsColor")
	public static Dialog createLoadingDialog(Activity context) {
		Dialog loadingDialog = new Dialog(context, R.style.myBackgroundStyle);
		// Window features must be requested before setContentView, which happens at the end.
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// No parent is passed, so the layout parameters on the layout's root element are not
		// applied.
		@SuppressLint("InflateParams")
		View view = LayoutInflater.from(context.getApplication()).inflate(
				R.layout.loading, null);
		// 获取整个布局
		// 页面中的LoadingImageView
		ImageView loadingImageView = (ImageView) view
				.findViewById(R.id.imageView1);
		try {
			Drawable pDrawable = loadingImageView.getDrawable();
			// The three smoothing flags apply only to bitmap drawables; other drawables keep their
			// own settings.
			if (pDrawable instanceof BitmapDrawable) {
				BitmapDrawable pBitmapDrawable = (BitmapDrawable) pDrawable;
				pBitmapDrawable.setAntiAlias(true);// 抗锯齿
			}
			if (pDrawable instanceof BitmapDrawable)
				((BitmapDrawable) pDrawable).setDither(true);// 防抖动
			if (pDrawable instanceof BitmapDrawable)
				((BitmapDrawable) pDrawable).setFilterBitmap(true);// 滤镜化位图
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 加载动画
		RotateAnimation rotateAnimation = new RotateAnimation(0, 6 * 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// 使用ImageView显示动画，6000毫秒转6圈
		rotateAnimation.setDuration(6000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);// 无限播放
		loadingImageView.setAnimation(rotateAnimation);
		loadingDialog.setContentView(view);
		// With cancel disabled, the back key does not close the dialog, so only an explicit
		// dismiss removes it.
		loadingDialog.setCancelable(false);// 不可以用'返回键'取消
		return loadingDialog;
	}
}
