// Stand-in for the AnyThink (TopOn) ad SDK com.anythink: a network's download confirmation.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
