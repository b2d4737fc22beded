/*
 * Serializes a GetServiceRequest into a Parcel as numbered fields and rebuilds one from a Parcel,
 * acting as its Parcelable.Creator. writeToParcel writes fields 1 to 8 and 10 to 15 between
 * beginObject and endObject. createFromParcel reads field headers until it reaches the object's
 * end, stores each known number in a local, skips the rest, and hands the locals to the
 * constructor. A field number must mean the same member on both sides, or values land in the wrong
 * slots.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(GetServiceRequest getServiceRequest, Parcel parcel, int i) {
        // start is handed back to endObject, which closes the object begun here, so the two calls
        // must stay paired around the field writes.
        int start = ParcelWriter.beginObject(parcel);

        ParcelWriter.writeInt(parcel, 1, getServiceRequest.a_4);
        ParcelWriter.writeInt(parcel, 2, getServiceRequest.b_3);
        ParcelWriter.writeInt(parcel, 3, getServiceRequest.c);
        ParcelWriter.writeString(parcel, 4, getServiceRequest.d, false);
        ParcelWriter.writeBinder(parcel, 5, getServiceRequest.e, false);
        // i carries the Parcelable write flags and is passed on to each nested array and to the
        // Account.
        ParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.f, i, false);
        ParcelWriter.writeBundle(parcel, 7, getServiceRequest.g, false);
        ParcelWriter.writeParcelable(parcel, 8, getServiceRequest.h, i, false);
        ParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.k, i, false);
        ParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.l, i, false);
        ParcelWriter.writeBoolean(parcel, 12, getServiceRequest.m);
        ParcelWriter.writeInt(parcel, 13, getServiceRequest.n);
        ParcelWriter.writeBoolean(parcel, 14, getServiceRequest.o);
        // Field 15 comes from u() and not from a plain field.
        ParcelWriter.writeString(parcel, 15, getServiceRequest.u(), false);
        ParcelWriter.endObject(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field defaults come from the static q and r arrays, so a parcel without fields 6, 10 or
        // 11 leaves those values at q or r.
        Scope[] req = GetServiceRequest.q;

        // end marks where this object's data stops, and the loop below reads until the parcel
        // position reaches it.
        int end = ParcelReader.readObjectEnd(parcel);

        Account acc = null;
        Feature[] available = GetServiceRequest.r;
        Feature[] required = GetServiceRequest.r;

        // Starts as an empty Bundle, so a parcel without field 7 still yields a non-null Bundle.
        Bundle bundle = new Bundle();

        String pack = null;
        IBinder ib = null;
        String current = null;

        int ver = 0;
        int serviceVersion = 0;
        int clientVersion = 0;
        int sess = 0;

        boolean on = false;
        boolean ary = false;

        // A parcel that holds only fields 1 and 4 runs this loop twice and leaves every other
        // local at its default.
        while (parcel.dataPosition() < end) {

            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldNumber(header)) {
                case 1:
                    ver = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    serviceVersion = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    clientVersion = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    pack = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    ib = ParcelReader.readBinder(parcel, header);
                    break;
                case 6:
                    req = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 8:
                    acc = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    available = ParcelReader.readTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 11:
                    required = ParcelReader.readTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 12:
                    on = ParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    sess = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    ary = ParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    current = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown numbers, including 9, are skipped using their header, so extra
                    // fields do not stop the read.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Runs once the loop exits, checking the final position against end.
        ParcelReader.checkEnd(parcel, end);
        return new GetServiceRequest(ver, serviceVersion, clientVersion, pack, ib, req, bundle, acc, available, required, on, sess, ary, current);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size with every slot null.
        return new GetServiceRequest[size];
    }
}
