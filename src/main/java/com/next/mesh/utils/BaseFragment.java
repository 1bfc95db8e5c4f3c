package com.next.mesh.utils;

import android.support.v4.app.Fragment;

/**
 * fragment 基类. Subclasses inflate their own layout in onCreateView and bind ButterKnife there.
 */
public class BaseFragment extends Fragment {

}
