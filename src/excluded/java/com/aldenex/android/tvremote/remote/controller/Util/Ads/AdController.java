// Cut, unchanged, from src/main/java/com/aldenex/android/tvremote/remote/controller/Util/Ads/AdController.java:
// Play Billing internals the decompiler had inlined (the app now calls the billing API). Not compiled.

// ---- onCreate(): PendingPurchasesParams.Builder.build() inlined (now called)
        // One-time product support must stay true, or the check below throws
        // IllegalArgumentException.
        pendingParams.oneTimeProductsSupported = true;
        /**
         * Other products are left without pending support; only the one-time flag is checked
         * below, so this value never triggers the exception.
         */
        pendingParams.otherProductsSupported = false;
        /**
         * The flag was set just above, so this check passes.
         */
        if (!pendingParams.oneTimeProductsSupported) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
