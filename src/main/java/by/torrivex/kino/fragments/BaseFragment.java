package by.torrivex.kino.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import by.torrivex.kino.view.dialog.FullscreenProgrssDialog;

/**
 * Base for the list and tab screens. Subclasses build mView in initView, and the remaining init
 * hooks run only once the activity exists.
 */
public abstract class BaseFragment extends Fragment {

    /** Log TAG */
    protected final String TAG = getClass().getSimpleName();
    /** The ListView for fragment */
    protected ListView mListView;
    /** List adapter for ListView */
    protected ListAdapter mAdapter;
    /** Root view of the fragment */
    protected View mView;
    /** Progress dialog shown while loading */
    protected Dialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The progress dialog is created before initView, so response handlers started during
        // initialization can already show it.
        mProgressDialog  = new FullscreenProgrssDialog(getActivity());

        initView(inflater);
        // Returns whatever initView assigned. A subclass that leaves mView unset yields no view.
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: fields first, then view customization, then listeners, so listeners
        // never fire against half-initialized state.
        initFields();
        initViewFields();
        initEvents();
    }

    /**
     * Initialize view
     * @param inflater inflater
     */
    protected abstract void initView(LayoutInflater inflater);

    /**
     * Initialize fields
     */
    protected abstract void initFields();

    /**
     * Initialize fields for view customization
     */
    protected abstract void initViewFields();

    /**
     * Initialize custom events
     */
    protected abstract void initEvents();
}
