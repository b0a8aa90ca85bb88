// Cut, unchanged, from src/main/java/app/billing/flow/TaskDispatcher.java: Play Billing and Play
// services internals the decompiler had inlined (the app now calls the billing API), and members
// nothing calls. Not compiled.

// ---- imports of the billing internals below
import X0.q_2;

// ---- import
import com.android.billingclient.api.ProxyBillingActivity;

// ---- imports
import com.google.android.gms.internal.play_billing.L_2;
import com.google.android.gms.internal.play_billing.t_2;

// ---- import
import f6.G_2;

// ---- f(Task): a Play services Task completion listener, never registered
    /**
     * With kind 0 the latch is released. Any other kind resumes the continuation in target from
     * the finished task.
     */
    @Override
    public void f(h3.g_2 task) {
        switch (this.kind) {
            // Kind 0 ignores the task entirely: neither its result nor its exception is read.
            // Counting the latch down only signals that the task finished, whether it succeeded or
            // failed.
            case 0:
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                // Every kind except 0 lands here. A dispatcher of any other kind must therefore
                // hold an S5.f_2 in target, or this cast throws ClassCastException.
                S5.f_2 continuation = (S5.f_2) this.target;
                // The exception is checked first, so the task's d flag is read only when the task
                // finished without one. A failure always goes through L_2.k, never through
                // k(null).
                Exception d = task.d();
                if (d == null) {
                    // The cast assumes every task reaching this listener is an h3.n_2. Any other
                    // h3.g_2 implementation makes this line throw ClassCastException.
                    if (((h3.n_2) task).d) {
                        continuation.k(null);
                        return;
                    } else {
                        // task.e() is read only on this path, after both the exception and the d
                        // flag were checked. Its value is handed to h unchanged.
                        continuation.h(task.e());
                        return;
                    }
                }
                // h receives what L_2.k builds from the exception. So h carries both ordinary
                // results and failures, while k is reached only through the d flag.
                continuation.h(L_2.k(d));
                return;
        }
    }


// ---- a(): BillingFlowParams.Builder.build() inlined (now BillingFlowParams.newBuilder().setSkuDetails(..).build())
                    ArrayList arrayList2 = new ArrayList();
                    /**
                     * Despite the variable name, the element is later cast to SkuDetails.
                     * productId must therefore hold a SkuDetails instance, or the casts below
                     * throw ClassCastException.
                     */
                    arrayList2.add(productId);
                    /**
                     * One element was just added, so hasDetails is true and neither of the two
                     * throws that test it is reached for this list.
                     */
                    boolean hasDetails = !arrayList2.isEmpty();
                    if (!hasDetails) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    if (!hasDetails) {
                        throw null;
                    }
                    /**
                     * If productId is null, this throws before any cast or field access is made on
                     * the element.
                     */
                    if (arrayList2.contains(null)) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                    // Checks between SKUs run only for two or more. Mixed types or package names
                    // are allowed only when either side is play_pass_subs.
                    if (arrayList2.size() > 1) {
                        // firstSku is the reference for both loops below. Every SKU's type and
                        // package name is compared against it, not against its neighbour.
                        SkuDetails firstSku = (SkuDetails) arrayList2.get(0);
                        // a() supplies the SKU type string compared in both loops.
                        String firstType = firstSku.a();
                        int count = arrayList2.size();
                        // The loop starts at 0, so the first SKU is also compared with itself,
                        // which always passes.
                        for (int i = 0; i < count; i++) {
                            SkuDetails sku = (SkuDetails) arrayList2.get(i);
                            // Example: first type "inapp" and second "subs" throws. First
                            // "play_pass_subs" and second "subs" passes, because one side is
                            // play_pass_subs.
                            if (!firstType.equals("play_pass_subs") && !sku.a().equals("play_pass_subs")
                                    && !firstType.equals(sku.a())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        // optString returns an empty string for a missing key. SKUs that all lack
                        // packageName therefore compare equal and pass this check.
                        String firstPackageName = firstSku.b.optString("packageName");
                        int packageCount = arrayList2.size();
                        for (int i = 0; i < packageCount; i++) {
                            SkuDetails sku = (SkuDetails) arrayList2.get(i);
                            if (!firstType.equals("play_pass_subs") && !sku.a().equals("play_pass_subs")
                                    && !firstPackageName.equals(sku.b.optString("packageName"))) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    /**
                     * The fields of build are assigned directly. The launch code below reads a, b,
                     * c, d, e, f and g from it.
                     */
                    X0.f_2 build = new X0.f_2();
                    // This is true whenever the first SKU names a package. That alone is enough to
                    // require the extra-params support checked below.
                    build.a = hasDetails && !((SkuDetails) arrayList2.get(0)).b.optString("packageName").isEmpty();
                    build.b = null;
                    build.c = null;
                    /**
                     * TextUtils.isEmpty(null) is true, so hasOldSku and hasExternalTransactionId
                     * are both false and the check below does not throw.
                     */
                    boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldSku && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    /**
                     * updateParams becomes build.d. The launch code reads d.c as
                     * oldSkuPurchaseToken, d.b as prorationMode and d.d as
                     * originalExternalTransactionId.
                     */
                    E.d_2 updateParams = new E.d_2();
                    updateParams.c = null;
                    /**
                     * A proration mode of 0 keeps this field out of the extra-params condition and
                     * leaves prorationMode out of the Bundle.
                     */
                    updateParams.b = 0;
                    updateParams.d = null;
                    build.d = updateParams;
                    /**
                     * f gets its own ArrayList copy, so later changes to arrayList2 do not reach
                     * the params object.
                     */
                    build.f = new ArrayList<>(arrayList2);
                    /**
                     * g false means isOfferPersonalizedByDeveloper is not sent, and g alone does
                     * not require the client's k flag.
                     */
                    build.g = false;
                    com.google.android.gms.internal.play_billing.e_2 emptyList = com.google.android.gms.internal.play_billing.g_2.b;
                    /**
                     * e is the product list that launch iterates next to f. Whether it is empty
                     * decides both the q-flag check and whether API version 17 can be chosen.
                     */
                    build.e = com.google.android.gms.internal.play_billing.k_2.e;

// ---- a(): BillingClient.launchBillingFlow(activity, params) inlined (now called)
                    // Without a configured d or d.b, only event 12 is recorded and e is not
                    // called. The loop moves on to the next item.
                    if (billingClient.d == null || billingClient.d.b == null) {
                        billingClient.i(X0.o_2.a(12, 2, q_2.s));
                        continue;
                    }
                    // If the client is not ready, event 2 is recorded and the result goes to e.
                    // Each failure path below also continues with the next item.
                    if (!billingClient.a()) {
                        X0.g_2 billingResult2 = q_2.l;
                        billingClient.i(X0.o_2.a(2, 2, billingResult2));
                        // i records the event and e delivers the result, in that order. Every
                        // failure path below repeats the same pair before moving on.
                        billingClient.e(billingResult2);
                        continue;
                    }
                    /**
                     * arrayList3 is a fresh copy of build.f. The order of SKUs in f decides which
                     * one becomes the main argument and which go to additionalSkus.
                     */
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.addAll(build.f);
                    com.google.android.gms.internal.play_billing.g_2 productList = build.e;
                    Iterator it = arrayList3.iterator();
                    // The first SKU gives the product id and type passed as the main arguments.
                    // Any others travel in the extras.
                    SkuDetails details = (SkuDetails) (it.hasNext() ? it.next() : null);
                    Iterator it2 = productList.iterator();
                    A6.d_2.v(it2.hasNext() ? it2.next() : null);
                    /**
                     * A SkuDetails without a productId key yields an empty string here, which is
                     * passed on as the main product id rather than rejected.
                     */
                    String str = details.b.optString("productId");
                    String a = details.a();
                    // A "subs" purchase needs the client's i flag, otherwise event 9.
                    if (a.equals("subs") && !billingClient.i) {
                        t_2.e("BillingClient", "Current client doesn't support subscriptions.");
                        X0.g_2 billingResult3 = q_2.n;
                        billingClient.i(X0.o_2.a(9, 2, billingResult3));
                        billingClient.e(billingResult3);
                    } else if ((build.b != null || build.c != null || (String) build.d.d != null || build.d.b != 0 || build.a || build.g) && !billingClient.k) {
                        t_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                        X0.g_2 billingResult4 = q_2.h;
                        billingClient.i(X0.o_2.a(18, 2, billingResult4));
                        billingClient.e(billingResult4);
                    } else if (arrayList3.size() > 1 && !billingClient.p) {
                        t_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                        X0.g_2 billingResult5 = q_2.o;
                        billingClient.i(X0.o_2.a(19, 2, billingResult5));
                        billingClient.e(billingResult5);
                    } else if (productList.isEmpty() || billingClient.q) {
                        Future schedule;
                        int failureEventCode;
                        // k selects the launch call that takes an extras Bundle, with failure
                        // event 78. The plain call records 80.
                        if (billingClient.k) {
                            boolean pendingPurchasesSupported = billingClient.l;
                            boolean pendingSubscriptionsSupported = billingClient.r;
                            X0.h_2 pendingParams = billingClient.t;
                            boolean pendingPurchasesEnabled = pendingParams.a;
                            boolean pendingSubscriptionsEnabled = pendingParams.b;
                            boolean alternativeBillingEnabled = billingClient.u;
                            String libraryVersion = billingClient.b;
                            // extraParams collects every optional value. Keys whose value is empty
                            // or unset are left out rather than sent empty.
                            Bundle extraParams = new Bundle();
                            // Unlike the keys below, the library version is put without any check.
                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = build.d.b;
                            // A proration mode of 0 means none and is left out of the Bundle.
                            if (prorationMode != 0) {
                                extraParams.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(build.b)) {
                                extraParams.putString("accountId", build.b);
                            }
                            if (!TextUtils.isEmpty(build.c)) {
                                extraParams.putString("obfuscatedProfileId", build.c);
                            }
                            if (build.g) {
                                extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            // The old purchase token travels in d.c and the external transaction
                            // id in d.d, both read through casts to String.
                            if (!TextUtils.isEmpty((String) build.d.c)) {
                                extraParams.putString("oldSkuPurchaseToken", (String) build.d.c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty((String) build.d.d)) {
                                extraParams.putString("originalExternalTransactionId", (String) build.d.d);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("paymentsPurchaseParams", null);
                            }
                            // Each pending flag is sent only when the client supports it and the
                            // params enable it.
                            if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                extraParams.putBoolean("enablePendingPurchases", true);
                            }
                            if (pendingSubscriptionsSupported && pendingSubscriptionsEnabled) {
                                extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true);
                            }
                            // Alternative billing is sent from the client's u flag alone, without
                            // a separate support check.
                            if (alternativeBillingEnabled) {
                                extraParams.putBoolean("enableAlternativeBilling", true);
                            }
                            // With SKUs present, the per-SKU lists are read from each SkuDetails'
                            // JSON. The else branch builds them from the product list instead.
                            if (!arrayList3.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocId = false;
                                // The offer token, offer id, offer type and doc id lists gain one
                                // entry per SKU even when empty, so index i refers to the same SKU
                                // in each. Each list is attached only if at least one entry is
                                // set. skuDetailsTokens keeps non-empty values only and is not
                                // index-aligned.
                                for (Object element : arrayList3) {
                                    SkuDetails sku = (SkuDetails) element;
                                    JSONObject json = sku.b;
                                    // json was taken from sku.b, so testing json and then reading
                                    // sku.b reads the same object.
                                    if (!json.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = json.optString("offerIdToken");
                                    // The camelCase key is read first, with the snake_case key as
                                    // a fallback.
                                    if (offerIdToken.isEmpty()) {
                                        offerIdToken = json.optString("offer_id_token");
                                    }
                                    String offerId = sku.b.optString("offer_id");
                                    // optInt gives 0 for a missing offer_type, and 0 counts as
                                    // unset for hasOfferType.
                                    int offerType = sku.b.optInt("offer_type");
                                    String serializedDocId = sku.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    // The |= flags stay true once any SKU sets a value. Example:
                                    // two SKUs with offer ids "" and "x" give SKU_OFFER_ID_LIST
                                    // ["", "x"], which is sent because one entry is set.
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocId) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                // The first SKU already goes as the main argument. With 3 SKUs,
                                // additionalSkus and additionalSkuTypes hold entries 1 and 2.
                                if (arrayList3.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(arrayList3.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(arrayList3.size() - 1);
                                    // i starts at 1 to skip the first SKU, which already went out
                                    // as str and a.
                                    for (int i = 1; i < arrayList3.size(); i++) {
                                        additionalSkus.add(((SkuDetails) arrayList3.get(i)).b.optString("productId"));
                                        additionalSkuTypes.add(((SkuDetails) arrayList3.get(i)).a());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                if (productList.size() > 0) {
                                    A6.d_2.v(productList.get(0));
                                    throw null;
                                }
                                // On this branch SKU_OFFER_ID_TOKEN_LIST is put even when empty.
                                // The n-flag check below therefore always applies when the product
                                // list is used.
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // This check runs after the Bundle is built. Offer tokens need the n
                            // flag, otherwise event 21.
                            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.n) {
                                X0.g_2 offerTokensNotSupported = q_2.p;
                                billingClient.i(X0.o_2.a(21, 2, offerTokensNotSupported));
                                billingClient.e(offerTokensNotSupported);
                                continue;
                            }
                            boolean hasSkuPackageName;
                            // Whether a package name was sent decides if API version 15 can be
                            // chosen below.
                            if (!TextUtils.isEmpty(details.b.optString("packageName"))) {
                                // The package name comes from the first SKU only, even when
                                // several SKUs are sent.
                                extraParams.putString("skuPackageName", details.b.optString("packageName"));
                                hasSkuPackageName = true;
                            } else {
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("accountName", null);
                            }
                            // The proxy package comes from the caller's own intent. An unknown
                            // package is sent with the version string "package not found" rather
                            // than failing.
                            Intent activityIntent = activity.getIntent();
                            // A null intent is only logged. The launch continues without any proxy
                            // data.
                            if (activityIntent == null) {
                                t_2.e("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                extraParams.putString("proxyPackage", proxyPackage);
                                // billingClient.e here is the field used as a Context, not the e
                                // method that delivers results. Only NameNotFoundException is
                                // caught around the lookup.
                                try {
                                    extraParams.putString("proxyPackageVersion",
                                            billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    extraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // The order gives priority: 17 needs q and a non-empty product list,
                            // 15 needs o and a package name, 9 needs l, otherwise 6. Example: q
                            // false, o true, package name set gives 15.
                            int apiVersion = billingClient.q && !productList.isEmpty() ? 17 : billingClient.o && hasSkuPackageName ? 15 : billingClient.l ? 9 : 6;
                            // The call is scheduled with a 5000 ms timeout, and get below waits up
                            // to 5000 ms as well.
                            schedule = billingClient.h(new X0.l_2(billingClient, apiVersion, str, a, build, extraParams), 5000L, null, billingClient.c);
                            // 78 is the event code kept if the call fails without a Bundle.
                            failureEventCode = 78;
                        } else {
                            // The plain call X0.m_2 gets only the product id and type. Neither
                            // build nor any extras reach it.
                            schedule = billingClient.h(new X0.m_2(billingClient, str, a, 1), 5000L, null, billingClient.c);
                            failureEventCode = 80;
                        }
                        try {
                            // A null future means the call could not be scheduled. Event 25 is
                            // recorded.
                            if (schedule == null) {
                                X0.g_2 billingResult6 = q_2.l;
                                billingClient.i(X0.o_2.a(25, 2, billingResult6));
                                billingClient.e(billingResult6);
                                continue;
                            }
                            // get throws TimeoutException after 5000 ms, which is caught below as
                            // event 4. Other exceptions, such as an ExecutionException from the
                            // task, give event 5.
                            Bundle bundle = (Bundle) schedule.get(5000L, TimeUnit.MILLISECONDS);
                            // a2 is the response code and c the message that t_2 reads from the
                            // Bundle. Only a code of 0 continues to the purchase screen.
                            int a2 = t_2.a("BillingClient", bundle);
                            String c = t_2.c("BillingClient", bundle);
                            if (a2 != 0) {
                                t_2.e("BillingClient", "Unable to buy item, Error response code: " + a2);
                                // q_2.a builds the result from the returned code and message, so e
                                // receives that code rather than a fixed result.
                                X0.g_2 fromCode = q_2.a(a2, c);
                                // A non-zero code with a Bundle present is recorded as event 23.
                                // Without a Bundle, the 78 or 80 chosen above is kept.
                                if (bundle != null) {
                                    failureEventCode = 23;
                                }
                                billingClient.i(X0.o_2.a(failureEventCode, 2, fromCode));
                                billingClient.e(fromCode);
                                continue;
                            }
                            // The buy PendingIntent is handed to ProxyBillingActivity, which is
                            // started from the caller activity.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                            // On success nothing is passed to i or e here. The method carries on
                            // past the try block.
                            activity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            // Timeout and cancellation share event 4 and the result q_2.m.
                            t_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            X0.g_2 billingResult7 = q_2.m;
                            billingClient.i(X0.o_2.a(4, 2, billingResult7));
                            billingClient.e(billingResult7);
                            continue;
                        } catch (Exception e2) {
                            // Any other exception, including one raised inside the task and
                            // wrapped by get, gives event 5 with q_2.l.
                            t_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                            X0.g_2 billingResult8 = q_2.l;
                            billingClient.i(X0.o_2.a(5, 2, billingResult8));
                            billingClient.e(billingResult8);
                            continue;
                        }
                        X0.g_2 okResult = q_2.a;
                    } else {
                        // This is reached only when a product list is present and the client lacks
                        // q.
                        t_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        X0.g_2 billingResult9 = q_2.q;
                        billingClient.i(X0.o_2.a(20, 2, billingResult9));
                        billingClient.e(billingResult9);
                    }

// ---- b(): the SkuDetailsParams fields set directly (now SkuDetailsParams.Builder)
        queryParams.a = "inapp";
        /**
         * The list object itself is stored, not copied, so later changes to arrayList2 show up in
         * queryParams.
         */
        queryParams.b = arrayList2;

// ---- unregisterCallback(G_2): nothing calls it
    /**
     * This only works for instances whose target is a Set, as made by the no-argument constructor.
     * Removing an absent callback changes nothing.
     */
    public synchronized void unregisterCallback(G_2 callback) {
        ((Set) this.target).remove(callback);
    }


// ---- the no-argument constructor (a callback set): nothing calls it

    /**
     * Kind 6 with a LinkedHashSet keeps callbacks in insertion order, and a duplicate callback is
     * stored once.
     */
    public TaskDispatcher() {
        // Kind 6 is not 0, so calling f on this instance would take the default branch and cast
        // the Set to S5.f_2.
        this.kind = 6;
        this.target = new LinkedHashSet();
    }

// ---- imports used only by the code above
import android.app.PendingIntent;

// ---- imports
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

// ---- imports
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// ---- imports
import org.json.JSONObject;

