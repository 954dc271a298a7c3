/*
 * Groups four lists. Only recommend is typed as DApp; the other three hold plain Object elements.
 */
package com.selverio.wallet.data.entity;

import java.util.List;

public class DAppResult {
    public List<DApp> recommend;
    public List<Object> apps;
    public List<Object> wallets;
    public List<Object> exchanges;
}
