/*
 * Rebuilds a GoogleSignInOptions from a parcel in field-tagged form. createFromParcel reads where
 * the object ends, then reads one header per field and dispatches on its id to fill ten
 * constructor arguments. It then passes the end position to validateEnd and builds the object.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class SignInOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop below. Fields absent from the parcel keep
        // these defaults of 0, null or false.
        int validateObjectHeader = ParcelReader.readEndPosition(parcel);
        int i = 0;
        String str = null;
        String str3 = null;
        String str2 = null;
        ArrayList arrayList2 = null;
        Account account = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        ArrayList arrayList3 = null;
        // Fields may arrive in any order; a later header with the same id overwrites the earlier
        // value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(readHeader)) {
                case 1:
                    i = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    arrayList3 = ParcelReader.readTypedList(parcel, readHeader, Scope.CREATOR);
                    break;
                case 3:
                    account = ParcelReader.readParcelable(parcel, readHeader, Account.CREATOR);
                    break;
                case 4:
                    z = ParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    z2 = ParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 6:
                    z3 = ParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 7:
                    str = ParcelReader.readString(parcel, readHeader);
                    break;
                case 8:
                    str2 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 9:
                    arrayList2 = ParcelReader.readTypedList(parcel, readHeader, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    str3 = ParcelReader.readString(parcel, readHeader);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel carrying extra fields still reads.
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.validateEnd(parcel, validateObjectHeader);
        // Arguments follow field-id order from 1 to 10, whatever the local names suggest: str is
        // id 7, str2 is id 8 and str3 is id 10.
        return new GoogleSignInOptions(i, arrayList3, account, z, z2, z3, str, str2, arrayList2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        // For example, newArray(3) returns three slots, all null.
        return new GoogleSignInOptions[i];
    }
}
