/*
 * Drives the subclass hooks in lifecycle order: readArguments in onCreate, setupLayout then
 * inflation in onCreateView, and onPreStart before the fragment starts. The layout is wrapped in a
 * FrameLayout with a centred ProgressBar added last, so the bar draws on top.
 */
package com.syneno.libbecommoncollage.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Base of the collage editor's fragment: reads its arguments, inflates the layout the subclass
 * names, and shows a progress indicator over it until the subclass calls hideProgress().
 */
public abstract class BaseCollageFragment extends Fragment {

	public interface ExportCallback {
		void onExported(Bitmap bitmap);
	}

	/**
	 * 0 until setupLayout calls setContentLayout; with 0 the root holds only the progress bar.
	 */
	private int contentLayout;
	private ProgressBar progressBar;

	protected abstract void readArguments();

	protected abstract void setupLayout();

	public abstract void exportCollage(ExportCallback callback);

	protected void setContentLayout(int layoutId) {
		this.contentLayout = layoutId;
	}

	protected void onPreStart() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Called before inflating, so a setContentLayout made here is used.
		setupLayout();
		FrameLayout root = new FrameLayout(inflater.getContext());
		if (contentLayout != 0)
			inflater.inflate(contentLayout, root, true);
		progressBar = new ProgressBar(inflater.getContext());
		root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return root;
	}

	@Override
	public void onStart() {
		onPreStart();
		super.onStart();
	}

	protected View findView(int id) {
		// Null before onCreateView returns and after the view is destroyed.
		return getView() == null ? null : getView().findViewById(id);
	}

	protected void hideProgress() {
		// Does nothing before onCreateView has made the bar.
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
	}

	/** Builds the screen again from the arguments (the photos are loaded anew). */
	protected void reloadTemplate() {
		if (getFragmentManager() != null)
			getFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
	}

	/** Leaves the editor: the host activity finishes. */
	protected void closeFragment() {
		FragmentActivity activity = getActivity();
		if (activity != null)
			activity.finish();
	}
}
