/*
 * Small inline helpers that read a binder wrapper from a parcel, register a fresh list under a map
 * key and create an empty object reference.
 */
package unnamed

import android.os.Parcel
import com.google.android.gms.dynamic.IObjectWrapper
import kotlin.jvm.internal.Ref

inline fun Parcel.readObjectWrapper(): IObjectWrapper {
    val wrapper = IObjectWrapper.Stub.asInterface(readStrongBinder())
    // The parcel is recycled after reading, so the caller must not touch it again.
    recycle()
    return wrapper
}
inline fun <K, V> MutableMap<K, ArrayList<V>>.putNewArrayList(key: K) : ArrayList<V> {
    val array = arrayListOf<V>()
    // Replaces any list already stored under key.
    put(key, array)
    return array
}
inline fun createObjectRef() = Ref.ObjectRef<Any?>()
