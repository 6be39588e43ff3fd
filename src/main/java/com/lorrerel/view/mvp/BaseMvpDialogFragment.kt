package com.lorrerel.view.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * Dialog fragment that acts as its presenter's view from onViewCreated to onDestroyView; its presenters
 * live in the host activity's scope.
 */
abstract class BaseMvpDialogFragment<V : BaseMvpView, P : BaseMvpPresenter<V>> : AppCompatDialogFragment(), BaseMvpView {
    protected abstract val presenter: P

    open fun getViewById(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {}

    /** A panel that the back key doesn't concern keeps this. */
    open fun backPress() {}

    fun getLifecycleOwner(): LifecycleOwner = requireActivity()

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this as V)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun getCurrentContext(): Context = requireContext()

    override fun getCurrentActivity(): FragmentActivity = requireActivity()

    override fun setTitle(title: Int) = setTitle(getString(title))

    override fun setTitle(title: String) {
        dialog?.setTitle(title)
    }
}
