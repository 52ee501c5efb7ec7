/*
 * Base for data-bound view models: it holds the attached view between onCreated and onDestroyed
 * and collects Rx subscriptions so that they end with the lifecycle.
 */
package security.fullscan.antivirus.protection.view.base;

import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ViewModel<V extends IView> extends BaseObservable
{

	@Nullable
	private volatile V view;

	@Nullable
	private CompositeDisposable compositeDisposables;

	@Nullable
	protected V view()
	{
		// Returns the view until onDestroyed clears it.
		return view;
	}

	public void onCreated(V view)
	{
		this.view = view;
		if (compositeDisposables == null)
			compositeDisposables = new CompositeDisposable();
	}

	public void onRestoreInstanceState(Bundle savedInstanceState)
	{

	}


	public void onSaveInstanceState(Bundle outState)
	{

	}


	/**
	 * Valid only between onCreated and onDestroyed, because outside that span the container is
	 * null.
	 */
	public void addDisposable(Disposable disposable)
	{
		compositeDisposables.add(disposable);
	}

	public void onResume()
	{
	}


	public void onPause()
	{
		// clear disposes the current subscriptions but keeps the container usable after a resume.
		if (compositeDisposables != null)
			compositeDisposables.clear();
	}

	public void onDestroyed()
	{
		// Unlike clear, dispose leaves the container unusable, so it is dropped here and the next
		// onCreated builds a fresh one.
		if (compositeDisposables != null)
			compositeDisposables.dispose();
		this.compositeDisposables = null;
		this.view = null;
	}
}
