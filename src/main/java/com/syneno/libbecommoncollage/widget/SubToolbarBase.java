/*
 * Gives the editor's pop-up bars a shared life cycle: a subclass builds its views in initContent
 * while the base constructor runs, then the caller chains setTemplateView, setContainer and
 * setBottomBar and calls show. show adds the bar to the bottom of the container, and hide removes
 * it again. dismiss hides the bar and then calls dispose, so subclasses free their own state in
 * dispose. The shown flag works together with the parent and visibility checks to answer isShown.
 */
package com.syneno.libbecommoncollage.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syneno.libbecommoncollage.view.TemplateView;

/**
 * Base of the pop-up tool bars of the editor. The subclass builds its content in initContent,
 * which runs during construction; the bar is then bound to the collage (setTemplateView), to the
 * frame it shows in (setContainer, above a bottom offset) and to the bottom bar, and shown.
 */
public abstract class SubToolbarBase extends FrameLayout {

	/**
	 * Set through setTemplateView, which subclasses may override to react to the new collage.
	 */
	protected TemplateView templateView;
	protected ViewGroup container;
	protected View bottomBar;
	/**
	 * Pixels kept between the container's bottom edge and the bar; it is applied as a bottom
	 * margin in show.
	 */
	private int bottomOffset;
	private boolean shown = false;

	public SubToolbarBase(Context context) {
		this(context, null);
	}

	public SubToolbarBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		// initContent runs before any subclass field initializers, so a subclass field assigned
		// there must have no initializer, or the initializer would overwrite it.
		initContent(this);
	}

	/** Builds the bar's content into parent. */
	protected abstract void initContent(ViewGroup parent);

	public SubToolbarBase setTemplateView(TemplateView templateView) {
		this.templateView = templateView;
		return this;
	}

	public SubToolbarBase setContainer(ViewGroup container, int bottomOffset) {
		this.container = container;
		this.bottomOffset = bottomOffset;
		return this;
	}

	public SubToolbarBase setBottomBar(View bottomBar) {
		this.bottomBar = bottomBar;
		return this;
	}

	/** Adds the bar at the bottom of its container, bottomOffset above the container's bottom. */
	public SubToolbarBase show() {
		// Only a bar that has a container and is not yet attached gets added, so a second show
		// does not add the view twice.
		if (container != null && getParent() == null) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			lp.bottomMargin = bottomOffset;
			container.addView(this, lp);
		}
		// Without setContainer the bar is never added, and shown stays false.
		shown = container != null;
		return this;
	}

	@Override
	public boolean isShown() {
		// Only this view's own visibility is checked, not its ancestors', and it counts only after
		// show and before hide.
		return shown && getParent() != null && getVisibility() == View.VISIBLE;
	}

	public void hide() {
		// The bar is removed from whatever parent it has, even one it was not given through show.
		if (getParent() instanceof ViewGroup)
			((ViewGroup) getParent()).removeView(this);
		shown = false;
	}

	/** Removes the bar and frees what it holds. */
	public void dismiss() {
		hide();
		dispose();
	}

	/** Frees what the bar holds; subclasses add their own. */
	public void dispose() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
