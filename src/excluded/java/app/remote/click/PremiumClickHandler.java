// Cut, unchanged, from src/main/java/app/remote/click/PremiumClickHandler.java: Play Billing
// internals the decompiler had inlined (the app now calls the billing API). Not compiled.

// ---- onClick(): PendingPurchasesParams.Builder.build() inlined (now called)
        pendingParams.a = true;
        /**
         * b is set false and is not read by the check below.
         */
        pendingParams.b = false;
        /**
         * Because a was set true just above, this condition is false and nothing is thrown.
         */
        if (!pendingParams.a) {
          throw new IllegalArgumentException(
              "Pending purchases for one-time products must be supported.");
        }
