/*
 * Holds two shared Matrix objects that callers can reuse as scratch space.
 */
package com.privatro.metasearchaichat.utils

import android.graphics.Matrix

object MatrixHolder {

  val scratchMatrix = Matrix()
  val scratchInverseMatrix = Matrix()

}
