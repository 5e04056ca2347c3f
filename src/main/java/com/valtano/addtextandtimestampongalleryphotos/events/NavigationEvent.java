/*
 * Carries a fragment, a tag and a position as one object; the constructor sets all three fields
 * and the getters only return them.
 */
package com.valtano.addtextandtimestampongalleryphotos.events;

import androidx.fragment.app.Fragment;

public class NavigationEvent {

    private Fragment mFragment;
    private String mTag;
    private int mPosition;

    /**
     * Null values are stored as given; nothing is checked.
     */
    public NavigationEvent(Fragment mFragment, String mTag, int mPosition) {
        this.mFragment = mFragment;
        this.mTag = mTag;
        this.mPosition = mPosition;
    }


    public String getTag() {
        return mTag;
    }

    public int getPosition() {
        return mPosition;
    }

    public Fragment getFragment() {
        return mFragment;
    }

}
