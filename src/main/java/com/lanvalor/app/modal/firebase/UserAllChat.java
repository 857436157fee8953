/*
 * Serializable type with no fields or methods, so an instance carries no chat data.
 */
package com.lanvalor.app.modal.firebase;

import java.io.Serializable;

public class UserAllChat implements Serializable {
}
