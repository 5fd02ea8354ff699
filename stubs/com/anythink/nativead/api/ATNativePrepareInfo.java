// Stand-in for the AnyThink (TopOn) ad SDK com.anythink: views to register for clicks (none given: the whole container counts).
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}
