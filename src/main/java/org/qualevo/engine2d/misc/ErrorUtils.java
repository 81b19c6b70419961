/*
 * Shows the given message in a modal Swing error dialog that has no owner window.
 */
package org.qualevo.engine2d.misc;

import javax.swing.JOptionPane;

public class ErrorUtils {
  public static void displayErrorMessage(String message) {
    JOptionPane.showMessageDialog(null, message, "An error has ocurred", JOptionPane.ERROR_MESSAGE);
  }
}
