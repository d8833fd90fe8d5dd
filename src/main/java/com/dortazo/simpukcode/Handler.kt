/*
 * Holds one mutable string, smsdsc, set from the constructor.
 */
package com.dortazo.simpukcode

class Handler(smsdsc:String) {
    var smsdsc: String
    init {
        this.smsdsc = smsdsc
    }
}
