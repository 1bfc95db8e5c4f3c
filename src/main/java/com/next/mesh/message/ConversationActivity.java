/*
 * Supplies only the conversation layout to BaseActivity; its event-setup and view-created hooks
 * are both left empty.
 */
package com.next.mesh.message;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;

public class ConversationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onViewCreated() {

    }
}
