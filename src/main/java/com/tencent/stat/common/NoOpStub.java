/*
 * Declares an empty package-private class with no members.
 */
package com.tencent.stat.common;

class NoOpStub
{
}
