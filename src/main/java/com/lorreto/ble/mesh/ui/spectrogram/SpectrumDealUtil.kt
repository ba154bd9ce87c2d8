/*
 * Turns one frame of 16-bit PCM into a 90-band spectrum, a level in decibels and a dominant
 * frequency, assuming a 44100 Hz sample rate. fft windows and scales the samples, transforms them
 * and takes magnitudes. onBand then takes the peak in each log-spaced band from 20 Hz to 20 kHz
 * and multiplies it by a frequency weight. highlightWaveform smooths across bands, and onBlinkOps
 * blends the result with earlier frames held in spectrumBuffer. That buffer lives in the object
 * and persists between calls, so each result depends on every frame passed in before.
 */
package com.lorreto.ble.mesh.ui.spectrogram

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.log10
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt
import org.apache.commons.math3.complex.Complex
import org.apache.commons.math3.transform.DftNormalization
import org.apache.commons.math3.transform.FastFourierTransformer
import org.apache.commons.math3.transform.TransformType

object SpectrumDealUtil {
    /**
     * 270 / 3 is integer division, giving 90 bands.
     */
    val frequencyBands: Int = 270 / 3  //频带
    val startFrequency: Double = 20.0  //起始频率
    val endFrequency: Double = 20000.0 //结束频率
    /**
     * Empty until the first frame seeds it. Afterwards its length stays fixed at the band count.
     */
    private var spectrumBuffer = DoubleArray(0)
    fun fft(audioData: ShortArray): Triple<Int, Double, DoubleArray> {
        val newData = DoubleArray(audioData.size)

        val hanNingWindow = hanNingWindow(audioData.size)
        for (index in newData.indices) {
            // The Hann weight tapers the frame edges to zero, and dividing by Short.MAX_VALUE
            // scales samples into roughly -1..1.
            newData[index] = audioData[index] * hanNingWindow[index] / Short.MAX_VALUE
        }
        val real = DoubleArray(newData.size)
        val imaginary = DoubleArray(newData.size)
        val complexArray = Array(newData.size) { Complex(0.0, 0.0) }
        for (i in newData.indices) {
            real[i] = newData[i]
            imaginary[i] = 0.0
            complexArray[i] = Complex(real[i], imaginary[i])
        }
        //进行FFT快速傅里叶变换
        val transformer = FastFourierTransformer(DftNormalization.STANDARD)
        // Commons Math's FastFourierTransformer only accepts power-of-two lengths, so
        // audioData.size must be one, such as 4096.
        val complex = transformer.transform(complexArray, TransformType.FORWARD)
        val dfData = DoubleArray(complex.size)
        for (i in complex.indices) {
            // The magnitudes keep the full input length, including the mirrored upper half.
            // onBand's range check never reaches that half, because 20000 Hz lies below 22050 Hz.
            dfData[i] = complex[i].abs()
        }
        return onBand(audioData.size, dfData)
    }

    /**
     * 频谱合并方式 将频谱图处理成需要的长度
     * @param bufferSize Int 采样数据长度
     * @param spectrum DoubleArray FFT后的频谱数据
     */
    private fun onBand(bufferSize: Int, spectrum: DoubleArray): Triple<Int, Double, DoubleArray> {
        val out = createFrequencyWeights(bufferSize)
        var freq = startFrequency
        // log2(20000 / 20) / 90 ≈ 0.1107, so each band's upper edge is about 1.08 times its lower
        // edge. Band 1 spans 20 to about 21.6 Hz.
        val bandsPerOctave = log2(endFrequency / startFrequency) / frequencyBands
        val bandPeaks = mutableListOf<Pair<Double, Double>>()
        for (band in 1..frequencyBands) {
            val nextFreq = freq * 2.0.pow(bandsPerOctave)
            // Hz per FFT bin. For example, 44100 / 4096 ≈ 10.77 Hz.
            val divideNumber = (44100.0 / bufferSize)
            val start = max(freq, startFrequency)
            // The last band ends exactly at endFrequency, regardless of rounding in the repeated
            // multiplication.
            var end = if (band == frequencyBands) endFrequency else nextFreq
            // A band that contains no bin keeps these placeholders. At 10.77 Hz per bin, the
            // lowest bands are narrower than one bin, so some of them contain no bin.
            var maxValue = Double.MIN_VALUE
            var maxFrequency = Double.MIN_VALUE
            for (i in spectrum.indices) {
                val frequency = (i * divideNumber).toDouble()
                if (start <= frequency && frequency <= end && spectrum[i] > maxValue) {
                    maxValue = spectrum[i]
                    maxFrequency = i * divideNumber.toDouble()
                }
            }
            //最大频率和最大值
            bandPeaks.add(Pair(maxFrequency, maxValue))
            freq = nextFreq
        }
        val proDataArray = DoubleArray(bandPeaks.size)
        val frequencyArray = DoubleArray(bandPeaks.size)
        bandPeaks.forEachIndexed { index, pair ->
            proDataArray[index] = (pair.second * out[(pair.first * bufferSize / 44100).roundToInt()]*2)
            frequencyArray[index] = pair.first
        }
        // The order matters: smoothing across bands runs before the blend over time.
        val blinkSpectrum = onBlinkOps(highlightWaveform(proDataArray))
        val decibel = getDecibel1(blinkSpectrum)
        // The dominant frequency is the peak frequency of the band that is loudest after both
        // smoothing steps, not the strongest raw FFT bin.
        val index = getAfterDealMaxFrequency(blinkSpectrum)
        val afterDealFrequency = frequencyArray[index]
        return Triple(decibel.toInt(), afterDealFrequency, blinkSpectrum)
    }

    /**
     *  获取最大频率处理后频谱图
     *  return Int
     */
    private fun getAfterDealMaxFrequency(mBlinkSpectrum: DoubleArray): Int {
        var tmpMax: Double = Double.MIN_VALUE
        var index = 0
        for (i in mBlinkSpectrum.indices) {
            if (mBlinkSpectrum[i] > tmpMax) {
                tmpMax = mBlinkSpectrum[i]
                index = i
            }
        }
        return index
    }

    /**
     * 创建频率权重数组
     *
     * @param bufferSize 采样数据长度，数组大小为其一半
     * @return DoubleArray 频率权重数组
     */
    private fun createFrequencyWeights(bufferSize: Int): DoubleArray {
        val df = 44100.toDouble() / bufferSize
        // Only the first half of the bins is covered, so the weight table has bufferSize / 2
        // entries.
        val fs = DoubleArray(bufferSize / 2) { i -> i.toFloat() * df }

        val c1 = 20.598997.pow(2.0)
        val c2 = 107.65265.pow(2.0)
        val c3 = 737.86223.pow(2.0)
        val c4 = 12194.217.pow(2.0)

        val numerator = DoubleArray(fs.size) { i -> c4 * (fs[i].pow(4.0)) }
        val denominator = DoubleArray(fs.size) { i -> (fs[i].pow(2.0) + c1) * sqrt((fs[i].pow(2.0) + c2) * (fs[i].pow(2.0) + c3)) * (fs[i].pow(2.0) + c4) }

        // The weight is c4·f⁴·1.2589 / ((f²+c1)·√((f²+c2)(f²+c3))·(f²+c4)). It is 0 at 0 Hz, rises
        // steeply at low frequencies and falls again above the c4 corner.
        return DoubleArray(fs.size) { i -> numerator[i] * 1.2589 / denominator[i] }
    }

    /**
     * 对输入的频谱图数据进行处理，突出显示波形峰值
     *
     * @param spectrum 输入的频谱图数据
     * @return 处理后的频谱图数据
     */
    private fun highlightWaveform(spectrum: DoubleArray): DoubleArray {
        // 定义卷积核
        val kernel = doubleArrayOf(1.0, 2.0, 3.0, 5.0, 7.0, 9.0, 11.0, 9.0, 7.0, 5.0, 3.0, 2.0, 1.0)
        // The kernel has 13 taps that sum to 65, so a flat input of 1.0 comes out as 1.0.
        val l = kernel.toList()
        // 计算卷积核的和
        val sum1 = l.reduce { acc, fl -> acc + fl }
        // 初始化结果数组
        val res = DoubleArray(spectrum.size)
        // 遍历输入的频谱图数据
        for (j in (l.size / 2) until (spectrum.size - l.size / 2)) {
            // 提取卷积核对应的频谱图数据
            val r = (j - l.size / 2..j + l.size / 2).toList().map {
                spectrum[it].toDouble()
            }
            // 计算卷积乘积的和
            val sum2 = r.zip(l) { a, b -> a * b }.reduce { acc, fl -> acc + fl }
            // 将卷积乘积的和除以卷积核的和，并将结果存入结果数组
            res[j] = sum2 / sum1
        }
        // 返回处理后的频谱图数据
        return res
    }

    /**
     * 对输入的频谱图数据进行综合处理
     *
     * @param spectrum 输入的频谱图数据
     * @return 处理后的频谱图数据
     */
    private fun onBlinkOps(spectrum: DoubleArray): DoubleArray {
        // 初始化频谱图数据
        if (spectrumBuffer.isEmpty()) {
            // The first frame seeds the buffer, so it passes through unchanged instead of being
            // blended with zeros.
            spectrumBuffer = DoubleArray(spectrum.size)
            for (i in spectrum.indices) {
                spectrumBuffer[i] = spectrum[i]
            }
        }

        // 定义滤波系数
        val coeffA = 0.8
        val coeffB = 1 - coeffA

        // 对频谱图数据进行滤波处理
        for (i in spectrum.indices) {
            // 更新频谱图数据
            spectrumBuffer[i] = (coeffA * spectrumBuffer[i] + coeffB * spectrum[i]) / (coeffA + coeffB)
        }
        // Returns the shared buffer itself, not a copy, so the array a caller receives changes on
        // the next fft call.
        return spectrumBuffer
    }


    /**
     * 汉宁窗
     * @param window Int 窗口长度
     */
    private fun hanNingWindow(window: Int): DoubleArray {
        // This is the periodic Hann window: 0 at i = 0 and 1.0 at i = window / 2.
        return DoubleArray(window) { i -> 0.5 * (1 - cos(2 * PI * i / window)) }
    }

    /**
     * 获取声音分贝值
     */
    private fun getDecibel(mBlinkSpectrum: DoubleArray): Double {
        // 20·log10 of the largest magnitude. For example, a peak of 10 gives 20 dB.
        return 20 * log10(abs(mBlinkSpectrum.fold(Double.MIN_VALUE) { x, b -> maxOf(x, b) }))
    }

    /**
     * 音频信号强度
     * @return 平方和均值的分贝值
     */
    private fun getDecibel1(mBlinkSpectrum: DoubleArray): Double {
        // 10·log10 of the mean of squares. For example, all values at 10 give 20 dB. The caller
        // truncates the result toward zero with toInt.
        return 10 * log10(mBlinkSpectrum.fold(Double.MIN_VALUE) { acc, d -> acc + d.pow(2.0) } / mBlinkSpectrum.size)
    }

}
