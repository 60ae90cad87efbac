// Stand-in for the TalkingData game analytics client, which no registry serves: it logs what it
// receives. See the README.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

    public static void setAccount(String accountId) {
        Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
    }
}
