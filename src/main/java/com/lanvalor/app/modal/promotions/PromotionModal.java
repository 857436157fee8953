package com.lanvalor.app.modal.promotions;

import com.lanvalor.app.modal.date.PromotionId;

/** A promotion as the promotions list returns it: the same keys as a date's PromotionId. */
public class PromotionModal extends PromotionId {
}
