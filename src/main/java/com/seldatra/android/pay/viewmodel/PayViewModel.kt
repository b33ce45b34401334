/*
 * Turns payment methods into MethodItem rows and publishes them through LiveData wrapped in a
 * Resource. The rows come either from a caller-supplied PayMethod list or from PayWayApi. Both
 * paths run on the IO dispatcher and give each item an icon through resolveIconResId. Both public
 * getters expose the same private MutableLiveData.
 */
package com.seldatra.android.pay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldatra.android.pay.PayMethod
import com.seldatra.android.pay.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pay.PayMethodFactory
import payway.api.PayWayApi
import resource.Resource
import vo.MethodItem

class PayViewModel: ViewModel() {
    private val repository = PayWayApi()

    private var payMethodsLiveData = MutableLiveData<Resource<List<MethodItem>>>()

    fun setPayMethodList(payMethods: List<PayMethod>) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = payMethods.map {
                MethodItem(it.type, it.name).apply {
                    this.iconResId = it.iconResId
                    // 获取默认图标
                    resolveIconResId(this)
                }
            }
            // postValue is used because this coroutine runs on an IO thread.
            payMethodsLiveData.postValue(Resource.success(list))
        }
    }

    fun resolveIconResId(item: MethodItem) {
        // Only an unset icon (0) is filled in. An otherperson item gets ic_pay_paid_by_other, and
        // a type the factory cannot build stays 0.
        if (item.iconResId == 0) {
            when (item.type) {
                "gcsbb" -> {
                    item.iconResId = R.drawable.ic_pay_daddy_coin
                }
                "otherperson" -> {
                    item.iconResId = R.drawable.ic_pay_paid_by_other
                }
                else -> {
                    item.iconResId = PayMethodFactory().createByType(item.type)?.iconResId ?: 0
                }
            }
        }
    }

    // 获取支付方式列表
    val payMethodLiveData: LiveData<Resource<List<MethodItem>>>
        get() = payMethodsLiveData

    fun getPayMethodsLiveData(): LiveData<Resource<List<MethodItem>>> = payMethodLiveData

    fun requestPayMethodList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Observers see a loading state with no data before the mapped list arrives.
            payMethodsLiveData.postValue(Resource.loadingWithData(null))

            val response = repository.getPayMethod()
            val list = response.list.map {
               MethodItem(it.type, it.name).apply {
                   resolveIconResId(this)
               }
            }
            payMethodsLiveData.postValue(Resource.success(list))
        }
    }
}
