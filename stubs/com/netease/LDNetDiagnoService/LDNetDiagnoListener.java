package com.netease.LDNetDiagnoService;

/**
 * Stand-in for the NetEase network-diagnosis library's listener (the registry does not serve the
 * library): told of each step as the diagnosis runs, and of the whole log when it ends.
 */
public interface LDNetDiagnoListener {
    void OnNetDiagnoFinished(String log);

    void OnNetDiagnoUpdated(String log);
}
