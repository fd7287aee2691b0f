/*
 * Declares an empty body class with no properties or constructor parameters.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

class FaultTypeBody
