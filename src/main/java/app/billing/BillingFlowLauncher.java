/*
 * Turns fetched product details into a launched purchase screen. Every entry is stored on the
 * owning manager, and only the first entry is wrapped into flow parameters and validated. The
 * parameters are then checked against the client's capability flags and packed into an extras
 * Bundle. A buy-intent callable is sent through the client with a 5000 ms timeout. When the
 * returned Bundle carries code 0, its BUY_INTENT is started through ProxyBillingActivity; other
 * outcomes go to the client's m method, and the final response code sets the manager's
 * purchaseInProgress flag.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import q8.k_2;

import y2.e;
import y2.f_2;
import y2.i_2;
import y2.j_2;
import y2.p_2;

/**
 * Keeps no state of its own beyond owner; both methods read and write fields of that
 * BillingManager.
 */
public final class BillingFlowLauncher {
    public final BillingManager owner;

    public BillingFlowLauncher(BillingManager manager) {
        owner = manager;
    }

    /**
     * Only logs the result's two fields under the manager's log tag; no state changes.
     */
    public void onOldPurchasesResponse(e result) {
        BillingManager manager = owner;
        Log.d(manager.logTag, "getOldPurchases: debugMessage  " + result.b);
        Log.d(manager.logTag, "getOldPurchases: responseCode  " + result.a);
    }

    /**
     * Does nothing when the list is empty. Every element is appended to productDetailsList, so
     * repeated calls keep growing it, but only element 0 is purchased. Capability failures,
     * timeouts and errors end with a response passed to clientImpl.m instead of an exception.
     */
    public void launchBillingFlow(e result, List list) {
        BillingManager manager = owner;
        boolean empty = list.isEmpty();
        boolean started = true;
        if (!empty) {
            // The unchecked cast means any element that is not an f_2 raises ClassCastException
            // while iterating.
            for (f_2 details : (List<f_2>) list) {
                manager.productDetailsList.add(details);
            }
            y2.d_2.a_2.a_3 paramsBuilder = new y2.d_2.a_2.a_3();
            // Later elements are stored above but never reach the flow parameters.
            f_2 firstDetails = (f_2) list.get(0);
            paramsBuilder.a = firstDetails;
            // The offer token is copied only when a() is non-null; otherwise paramsBuilder.b keeps
            // its default value when it reaches the check below.
            if (firstDetails.a() != null) {
                Objects.requireNonNull(firstDetails.a());
                paramsBuilder.b = firstDetails.a().a;
            }
            zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
            List singleParams = k_2.T(new y2.d_2.a_2(paramsBuilder));
            ArrayList paramsList = new ArrayList<>(singleParams);
            boolean hasParams = !paramsList.isEmpty();
            if (!hasParams) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            y2.d_2.a_2 firstParams = (y2.d_2.a_2) paramsList.get(0);
            // Each entry is checked: null entries are rejected, and from index 1 on, field d must
            // match the first entry's d unless it is play_pass_subs.
            for (int i = 0; i < paramsList.size(); i++) {
                y2.d_2.a_2 params = (y2.d_2.a_2) paramsList.get(i);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
            String packageName = firstParams.a.b();
            // The package comparison is skipped for any pair where either side's d is
            // play_pass_subs.
            for (y2.d_2.a_2 params : (ArrayList<y2.d_2.a_2>) paramsList) {
                if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b())) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            y2.d_2 flowParams = new y2.d_2();
            // Flag a is true only when the first product's b() is non-empty; it later counts as an
            // extra parameter in the capability checks.
            flowParams.a = hasParams && !((y2.d_2.a_2) paramsList.get(0)).a.b().isEmpty();
            flowParams.b = null;
            flowParams.c = null;
            int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldPurchase != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // With a null value and b set to 0, this object adds nothing to the extra-params test
            // further down.
            y2.d_2.b_2 updateParams = new y2.d_2.b_2();
            updateParams.a = null;
            updateParams.b = 0;
            flowParams.d = updateParams;
            flowParams.f = new ArrayList<>();
            flowParams.g = false;
            // Field f stays empty, so skuDetailsList below is empty and the product-parameter
            // branch builds the extras.
            flowParams.e = zzu.zzk(paramsList);
            android.support.v4.media.a_2 client = manager.billingClient;
            Activity activity = manager.activity;
            y2.b_2 clientImpl = (y2.b_2) client;
            e response;
            // The nested labels route the outcome. break notReady falls to p_2.k, and break
            // reportResult passes the chosen response to clientImpl.m. break finished skips that
            // call, because the response was already reported or the activity was started.
            finished: {
                reportResult: {
                    notReady: {
                        // When k() is false, control leaves this block and the response becomes
                        // p_2.k.
                        if (clientImpl.k()) {
                            ArrayList skuDetailsList = new ArrayList<>();
                            skuDetailsList.addAll(flowParams.f);
                            List productParamsList = flowParams.e;
                            SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
                            y2.d_2.a_2 productParams = (y2.d_2.a_2) zzz.zza(productParamsList, null);
                            String skuType;
                            String sku;
                            // The sku and type come from skuDetails when it is non-null, otherwise
                            // from productParams' c and d fields.
                            if (skuDetails != null) {
                                sku = skuDetails.getSku();
                                skuType = skuDetails.getType();
                            } else {
                                f_2 productDetails = productParams.a;
                                sku = productDetails.c;
                                skuType = productDetails.d;
                            }
                            // The checks run in order, and the first failing one picks the
                            // response. Subscriptions need h, and extra params need j. Extra
                            // params count as present when b or c is non-null, d.b is non-zero, or
                            // a or g is true; with the values set above, only a can make it so.
                            if (skuType.equals("subs") && !clientImpl.h) {
                                zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                                response = p_2.m;
                            } else if ((flowParams.b == null && flowParams.c == null && flowParams.d.b == 0 && !flowParams.a && !flowParams.g ? 0 : 1) != 0
                                    && !clientImpl.j) {
                                zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                                response = p_2.g;
                            } else if (skuDetailsList.size() > 1 && !clientImpl.o) {
                                zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                                response = p_2.n;
                            } else {
                                // Purchases with product parameters need p; an empty product list
                                // passes this test whatever p is.
                                if (productParamsList.isEmpty() || clientImpl.p) {
                                    Handler handler;
                                    Callable callable;
                                    // Flag j decides between the i_2 callable carrying the extras
                                    // Bundle and the j_2 callable that receives only the client,
                                    // sku and type.
                                    if (clientImpl.j) {
                                        // The Bundle returned by zzf from flowParams and client
                                        // fields is the base; every key below is added on top of
                                        // it.
                                        Bundle extraParams = zzb.zzf(flowParams, clientImpl.k, clientImpl.q, clientImpl.r, clientImpl.b);
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> offerIds = new ArrayList<>();
                                            ArrayList<Integer> offerTypes = new ArrayList<>();
                                            ArrayList<String> serializedDocids = new ArrayList<>();
                                            boolean hasOfferIdToken = false;
                                            boolean hasOfferId = false;
                                            int hasOfferType = 0;
                                            boolean hasSerializedDocid = false;
                                            // Each item adds exactly one entry to each of the four
                                            // offer lists, so those lists stay aligned by index.
                                            // Details tokens are added only when non-empty, so
                                            // that list can be shorter.
                                            for (SkuDetails details : (ArrayList<SkuDetails>) skuDetailsList) {
                                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                    detailsTokens.add(details.b.optString("skuDetailsToken"));
                                                }
                                                String offerIdToken = details.b.optString("offerIdToken");
                                                // Falls back to the offer_id_token key when
                                                // offerIdToken is empty.
                                                if (offerIdToken.isEmpty()) {
                                                    offerIdToken = details.b.optString("offer_id_token");
                                                }
                                                String offerId = details.b.optString("offer_id");
                                                int offerType = details.b.optInt("offer_type");
                                                String serializedDocid = details.b.optString("serializedDocid");
                                                offerIdTokens.add(offerIdToken);
                                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                offerIds.add(offerId);
                                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                                offerTypes.add(Integer.valueOf(offerType));
                                                // hasOfferType is an int used as a flag; any
                                                // non-zero offer type sets it to 1.
                                                hasOfferType |= offerType != 0 ? 1 : 0;
                                                hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                                serializedDocids.add(serializedDocid);
                                            }
                                            // Each list goes into the Bundle only when at least
                                            // one item had a value, so lists that are all empty
                                            // are left out.
                                            if (!detailsTokens.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (hasOfferIdToken) {
                                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }
                                            if (hasOfferId) {
                                                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }
                                            if (hasOfferType != 0) {
                                                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }
                                            if (hasSerializedDocid) {
                                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                            }
                                            int size = skuDetailsList.size();
                                            started = true;
                                            // Item 0 is the primary sku, and items 1 onward go to
                                            // additionalSkus and additionalSkuTypes in the same
                                            // order; three items give two-entry lists.
                                            if (size > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                for (int index = 1; index < skuDetailsList.size(); index++) {
                                                    additionalSkus.add(((SkuDetails) skuDetailsList.get(index)).getSku());
                                                    additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(index)).getType());
                                                }
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            started = true;
                                            // Capacity is size minus one, because index 0 is never
                                            // added; with one product, index > 0 never matches, so
                                            // additionalSkus stays empty and is omitted below.
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            for (int index = 0; index < productParamsList.size(); index++) {
                                                y2.d_2.a_2 params = (y2.d_2.a_2) productParamsList.get(index);
                                                f_2 productDetails = params.a;
                                                if (!productDetails.f.isEmpty()) {
                                                    detailsTokens.add(productDetails.f);
                                                }
                                                // A token is added for every entry, so
                                                // SKU_OFFER_ID_TOKEN_LIST is always put into the
                                                // Bundle in this branch.
                                                offerTokens.add(params.b);
                                                if (index > 0) {
                                                    additionalSkus.add(((y2.d_2.a_2) productParamsList.get(index)).a.c);
                                                    additionalSkuTypes.add(((y2.d_2.a_2) productParamsList.get(index)).a.d);
                                                }
                                            }
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                            if (!detailsTokens.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // After the product-parameter branch, the token list key
                                        // is always present, so that path needs flag m or it ends
                                        // with p_2.o.
                                        if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.m) {
                                            response = p_2.o;
                                            break reportResult;
                                        }
                                        String skuPackageName;
                                        int hasPackageName;
                                        // The package name comes from skuDetails.c() first, else
                                        // from productParams' b(). hasPackageName records whether
                                        // either was added, and it later allows version 15.
                                        if (skuDetails == null || TextUtils.isEmpty(skuDetails.c())) {
                                            if (productParams == null || TextUtils.isEmpty(productParams.a.b())) {
                                                hasPackageName = 0;
                                            } else {
                                                skuPackageName = productParams.a.b();
                                                extraParams.putString("skuPackageName", skuPackageName);
                                                hasPackageName = 1;
                                            }
                                        } else {
                                            skuPackageName = skuDetails.c();
                                            extraParams.putString("skuPackageName", skuPackageName);
                                            hasPackageName = 1;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null);
                                        }
                                        // The proxy package and its version name are forwarded
                                        // when the activity's intent has a PROXY_PACKAGE extra. A
                                        // package that is not installed gives the text "package
                                        // not found" instead of an exception.
                                        Intent intent = activity.getIntent();
                                        if (intent == null) {
                                            zzb.zzo("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", proxyPackage);
                                            try {
                                                extraParams.putString("proxyPackageVersion",
                                                        clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException exception) {
                                                extraParams.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Priority order: 17 when p is set and product params
                                        // exist, else 15 when n is set and a package name was
                                        // added, else 9 when k is set, else 6. For example, p
                                        // false, n true and a package name present gives 15.
                                        int apiVersion = clientImpl.p && !productParamsList.isEmpty() ? 17 : clientImpl.n && hasPackageName != 0 ? 15 : clientImpl.k ? 9 : 6;
                                        i_2 buyIntentCallable = new i_2(clientImpl, apiVersion, sku, skuType, flowParams, extraParams);
                                        handler = clientImpl.c;
                                        callable = buyIntentCallable;
                                    } else {
                                        started = true;
                                        j_2 legacyBuyIntentCallable = new j_2(clientImpl, sku, skuType);
                                        handler = clientImpl.c;
                                        callable = legacyBuyIntentCallable;
                                    }
                                    // Both callables go through clientImpl.p with 5000L and
                                    // handler c, and get() below waits the same 5000 ms.
                                    Future future = clientImpl.p(callable, 5000L, null, handler);
                                    try {
                                        Bundle buyResponse = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        // A non-zero code is wrapped in a new result, reported
                                        // through m, and ends the flow at once, which leaves
                                        // purchaseInProgress false.
                                        int responseCode = zzb.zzb(buyResponse, "BillingClient");
                                        String debugMessage = zzb.zzk(buyResponse, "BillingClient");
                                        if (responseCode != 0) {
                                            zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            response = new e();
                                            response.a = responseCode;
                                            response.b = debugMessage;
                                            clientImpl.m(response);
                                            break finished;
                                        }
                                        // On code 0, the BUY_INTENT pending intent is handed to
                                        // ProxyBillingActivity, started from the manager's
                                        // activity.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT",
                                                (PendingIntent) buyResponse.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                    } catch (TimeoutException | CancellationException exception) {
                                        zzb.zzp("BillingClient",
                                                "Time out while launching billing flow. Try to reconnect", exception);
                                        response = p_2.l;
                                        break reportResult;
                                    } catch (Exception exception) {
                                        zzb.zzp("BillingClient",
                                                "Exception while launching billing flow. Try to reconnect", exception);
                                        break notReady;
                                    }
                                    // Reached only after the activity starts; break finished keeps
                                    // p_2.j from being passed to m.
                                    response = p_2.j;
                                    break finished;
                                }
                                // Reached when product parameters exist but flag p is false.
                                zzb.zzo("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                response = p_2.p;
                            }
                            // Every capability failure above ends here, and the chosen response is
                            // reported through m.
                            started = true;
                            break reportResult;
                        }
                    }
                    // Reached when k() is false or a non-timeout exception occurred.
                    response = p_2.k;
                }
                clientImpl.m(response);
            }
            // A non-zero final code clears the flag; otherwise it takes started.
            manager.purchaseInProgress = response.a != 0 ? false : started;
        }
    }
}
