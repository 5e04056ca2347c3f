/*
 * Maps a list of Play Billing purchases to their SKU strings, one per purchase and in the same
 * order, and prints the list to standard output before returning it.
 */
package com.valtano.addtextandtimestampongalleryphotos.util;

import com.android.billingclient.api.Purchase;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

public class SearchHelper {
    public static List<String> getPurchasedProductIdListing(List<Purchase> purchases) {
        List<String> purchasedProductIdList = Stream.of(purchases).map(Purchase::getSku).collect(Collectors.toList());
        System.out.println(purchasedProductIdList);
        return purchasedProductIdList;
    }
}
