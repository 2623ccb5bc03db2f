/*
 * Holds one menu entry: its name, code, icon resources, category, target screen, description and
 * flags for tint, popularity and KYC need. Equality, hashing and text form are written by hand so
 * the icon array is handled by content, and @JvmField gives Java callers direct access to the name
 * and navigation type.
 */
package app.menu

import androidx.annotation.DrawableRes
import app.ui.MenuCategory
import app.ui.ScreenType

/**
 * menuName is the only var and takes part in equals and hashCode, so changing it changes where the
 * object falls in a hash-based set or map.
 */
data class MenuModel(
        @JvmField
        var menuName : String, val menuCode : String, @DrawableRes val icons : Array<Int>, val category: MenuCategory,
        @JvmField
        val navigationType: ScreenType,val menuDesc: String?="",val isTint : Boolean= false, val isPopular : Boolean = false, val isKycReq : Boolean = true ) {

        // Java reads the fields above directly and through these getters
        fun getMenuName(): String = menuName
        fun getNavigationType(): ScreenType = navigationType

        // equals and hashCode compare the icon array by content; isTint and isPopular are left out
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as MenuModel
                if (menuName != other.menuName) return false
                if (menuCode != other.menuCode) return false
                if (!icons.contentEquals(other.icons)) return false
                if (category != other.category) return false
                if (navigationType != other.navigationType) return false
                if (menuDesc != other.menuDesc) return false
                return isKycReq == other.isKycReq
        }
        override fun hashCode(): Int {
                // Mixes the same seven fields equals checks, multiplying by 31 at each step, so
                // equal models hash alike; a null menuDesc contributes 0.
                var result = menuName.hashCode()
                result = 31 * result + menuCode.hashCode()
                result = 31 * result + icons.contentHashCode()
                result = 31 * result + category.hashCode()
                result = 31 * result + navigationType.hashCode()
                result = 31 * result + menuDesc.hashCode()
                result = 31 * result + isKycReq.hashCode()
                return result
        }

        override fun toString(): String {
                // contentToString prints the icon ids, such as [12, 34], instead of the array
                // reference.
                return "MenuModel(menuName=$menuName, menuCode=$menuCode, icon=${icons.contentToString()}, category=$category, navigationType=$navigationType, menuDesc=$menuDesc, isTint=$isTint, isPopular=$isPopular, isKYCReq=$isKycReq)"
        }
}
